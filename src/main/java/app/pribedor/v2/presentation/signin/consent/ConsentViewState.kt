/*
 * Carries no fields; ConsentViewModel wraps its instances in BaseViewState.Data.
 */
package app.pribedor.v2.presentation.signin.consent

class ConsentViewState
