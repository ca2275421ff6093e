/*
 * Events the user slider view model handles; only the custom colour subscription carries the
 * coroutine scope it is launched in.
 */
package app.pribedor.v2.presentation.components.userslider

import kotlinx.coroutines.CoroutineScope

sealed class PribedorUserSliderEvent {
    data class SubscribeToCustomColorChanges(val scope: CoroutineScope) :
        PribedorUserSliderEvent()

    object SubscribeUserChanges : PribedorUserSliderEvent()

    object ClearError : PribedorUserSliderEvent()
}
