/*
 * Events for the custom colors screen: two subscription requests and one color change.
 */
package app.pribedor.v2.presentation.more.customcolors

import app.pribedor.v2.data.model.customcolors.CustomColorType

sealed class CustomColorsEvent {
    object SubscribeUserChanges : CustomColorsEvent()
    object SubscribeCustomColorChanges : CustomColorsEvent()
    /**
     * Carries the new color as a String.
     */
    data class ChangeColor(
        val type: CustomColorType,
        val color: String,
    ) : CustomColorsEvent()
}
