/*
 * Declares an empty class that carries no fields or behaviour.
 */
package app.pribedor.v2.presentation.signin.email.verify

class VerifyEmailViewState
