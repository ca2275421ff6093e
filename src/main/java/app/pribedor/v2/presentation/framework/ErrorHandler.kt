/*
 * Choices for handling an error: show a full error screen, show a formatted string-resource
 * notification, or ignore it.
 */
package app.pribedor.v2.presentation.framework

import androidx.annotation.StringRes

sealed class ErrorHandler {
    object ErrorScreen : ErrorHandler()
    open class ErrorNotification(@StringRes val messageId: Int, vararg val formatArgs: String) :
        ErrorHandler()
    object Ignore : ErrorHandler()
}
