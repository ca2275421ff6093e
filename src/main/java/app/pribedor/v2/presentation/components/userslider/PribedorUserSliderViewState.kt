/*
 * Slider state: user is null until the first emission, and colours start at the default set.
 */
package app.pribedor.v2.presentation.components.userslider

import app.pribedor.network.api.model.User
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors

data class PribedorUserSliderViewState(
    val user: User? = null,
    val customColors: CustomColors = defaultCustomColors
)
