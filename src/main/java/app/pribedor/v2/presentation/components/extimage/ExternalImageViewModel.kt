/*
 * Keeps the per-key change times from SubscribeImageChanges as MVI state. A
 * SubscribeToImageChanges event starts the subscription in the scope the caller supplies. Each
 * received map becomes the new imagesChangedAt, with ErrorHandler.Ignore as the error policy.
 */
package app.pribedor.v2.presentation.components.extimage

import app.pribedor.v2.domain.usecase.app.SubscribeImageChanges
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.ErrorHandler
import app.pribedor.v2.presentation.framework.MviViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class ExternalImageViewModel @Inject constructor(
    private val subscribeImageChanges: SubscribeImageChanges
) : MviViewModel<ExternalImageViewState, BaseViewState<ExternalImageViewState>, ExternalImageEvent>(
    BaseViewState.Data(ExternalImageViewState())
) {

    /**
     * The when is an expression over a sealed class, so it must be exhaustive: a new event type
     * will not compile until it is handled here.
     */
    override fun onTriggerEvent(eventType: ExternalImageEvent) =
        when (eventType) {
            is ExternalImageEvent.SubscribeToImageChanges -> onSubscribeToImageChanges(eventType.scope)
        }

    private fun onSubscribeToImageChanges(scope: CoroutineScope) {
        safeLaunch(scope) {
            // copy(changes) replaces the whole map instead of merging it with earlier entries.
            call(
                subscribeImageChanges(Unit),
                ErrorHandler.Ignore
            ) { changes ->
                setState(
                    BaseViewState.Data(dataStateOr(ExternalImageViewState()).copy(changes))
                )
            }
        }
    }
}
