/*
 * Sealed event set for ExternalImageViewModel; the subscribe event carries its launch scope.
 */
package app.pribedor.v2.presentation.components.extimage

import kotlinx.coroutines.CoroutineScope

sealed class ExternalImageEvent {

    data class SubscribeToImageChanges(
        val scope: CoroutineScope
    ) : ExternalImageEvent()
}
