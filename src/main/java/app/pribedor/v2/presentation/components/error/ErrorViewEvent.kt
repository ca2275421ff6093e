/*
 * Lists the requests the error view can raise. Each subclass carries what handling it needs: a
 * navigator, a coroutine scope, or a context with the throwable. A when over this sealed type can
 * therefore be exhaustive.
 */
package app.pribedor.v2.presentation.components.error

import android.content.Context
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.CoroutineScope

sealed class ErrorViewEvent {

    data class SignOut(
        val navigator: DestinationsNavigator,
    ) : ErrorViewEvent()

    data class SubscribeUserChanges(
        val scope: CoroutineScope,
    ) : ErrorViewEvent()

    data class ReportError(
        val context: Context,
        val error: Throwable,
    ) : ErrorViewEvent()

}
