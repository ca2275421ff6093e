/*
 * Field-less state type that EmailSignInViewModel wraps in BaseViewState.Data.
 */
package app.pribedor.v2.presentation.signin.email

class EmailSignInViewState
