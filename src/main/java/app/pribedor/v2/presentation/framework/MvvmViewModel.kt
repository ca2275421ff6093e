/*
 * Base ViewModel that runs coroutines and Flow use cases so their failures end in one place,
 * handleError, which logs them and may queue a snackbar. Launches go through safeLaunch or
 * safeIOLaunch, both of which attach the shared exception handler, and flows go through call,
 * which routes upstream errors to handleError with the chosen ErrorHandler. Analytics and snackbar
 * requests are themselves use cases, run in the same way.
 */
package app.pribedor.v2.presentation.framework

import androidx.compose.material3.SnackbarDuration
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification

import com.google.firebase.crashlytics.FirebaseCrashlytics

import javax.inject.Inject

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

import timber.log.Timber

open class MvvmViewModel: ViewModel() {
    /**
     * The three use cases must be injected before onTrackEvent, showNotification or
     * clearNotification run, or the lateinit access throws.
     */
    @Inject
    internal lateinit var clearSnackNotifications: ClearSnackNotifications
    @Inject
    internal lateinit var queueSnackNotification: QueueSnackNotification
    @Inject
    internal lateinit var trackEvent: TrackEvent

    // Uncaught coroutine failures are routed to the error screen
    private val handler = object: AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            handleError(exception, ErrorHandler.ErrorScreen)
        }
    }

    /**
     * Runs on IO with Ignore, so a tracking failure is only logged and never shown.
     */
    fun onTrackEvent(event: AnalyticEvent, props: Map<String, Any> = emptyMap()) = safeIOLaunch {
        call(trackEvent(TrackEvent.Params(event, props)), ErrorHandler.Ignore)
    }

    suspend fun <T> call(
        flow: Flow<T>,
        errorHandler: ErrorHandler = ErrorHandler.ErrorScreen,
        completionHandler: (T) -> Unit = {},
    ) {
        // catch only sees upstream failures, so an exception thrown inside completionHandler
        // passes through it to the launching coroutine's handler instead.
        flow
            .catch { this@MvvmViewModel.handleError(it, errorHandler) }
            .collect { completionHandler(it) }
    }

    /**
     * The extension compiles to the same JVM signature as the member call above, so it needs a
     * distinct JVM name.
     */
    @JvmName("callOn")
    suspend fun <T> Flow<T>.call(
        errorHandler: ErrorHandler = ErrorHandler.ErrorScreen,
        completionHandler: (T) -> Unit = {},
    ) = call(this, errorHandler, completionHandler)

    protected fun safeLaunch(
        scope: CoroutineScope = viewModelScope,
        block: suspend (CoroutineScope).() -> Unit,
    ) {
        scope.launch(handler){
            block.invoke(this)
        }
    }

    protected fun safeIOLaunch(
        block: suspend (CoroutineScope).() -> Unit,
    ) {
        // A fresh scope is created on every call, so this work is not tied to viewModelScope and
        // keeps running after the ViewModel is cleared.
        CoroutineScope(Dispatchers.IO).launch(handler){
            block.invoke(this)
        }
    }

    /**
     * Only ErrorNotification shows a snackbar; every other handler just gets the logging below.
     */
    open fun handleError(exception: Throwable, errorHandler: ErrorHandler) {
        when(errorHandler) {
            is ErrorHandler.ErrorNotification -> {
                showNotification(messageId = errorHandler.messageId, formatArgs = *errorHandler.formatArgs)
            }
            else -> Unit
        }
        exception.printStackTrace()
        Timber
            .tag(this@MvvmViewModel.javaClass.toString())
            .e(exception)
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    fun showNotification(
        withDismissAction: Boolean = false,
        duration: SnackbarDuration = SnackbarDuration.Short,
        messageId: Int,
        vararg formatArgs: String,
    ) = safeLaunch {
        // Queue failures are logged under their own tag and swallowed here, so they never reach
        // handleError.
        queueSnackNotification(
            QueueSnackNotification.Params(withDismissAction, duration, messageId, *formatArgs)
        )
            .catch { e -> Timber.tag("ViewModel.queueSnackNotification").e(e) }
            .collect()
    }

    fun clearNotification(
        messageId: Int,
    ) = safeLaunch {
        clearSnackNotifications(
            ClearSnackNotifications.Params(messageId)
        )
            .catch { e -> Timber.tag("ViewModel.clearNotification").e(e) }
            .collect()
    }
}
