/*
 * Holds the filter screen's user, per-FilterType enabled flags and colors, with defaults so an
 * empty fallback state can be built.
 */
package app.pribedor.v2.presentation.components.filters

import app.pribedor.network.api.model.User
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.model.filters.FilterType

data class PribedorFiltersViewState(
    val user: User? = null,
    val filterValues: Map<FilterType, Boolean> = emptyMap(),
    val customColors: CustomColors = defaultCustomColors,
)
