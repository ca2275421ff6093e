/*
 * Holds no fields, so the screen's state lies only in the BaseViewState wrapper around it.
 */
package app.pribedor.v2.presentation.signin.email.code

import androidx.compose.runtime.Immutable

@Immutable
internal class EnterSignInCodeViewState
