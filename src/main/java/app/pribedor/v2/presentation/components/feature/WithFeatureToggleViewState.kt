/*
 * Holds the toggle map keyed by string, where null is the default before any map has been set.
 */
package app.pribedor.v2.presentation.components.feature

data class WithFeatureToggleViewState(
    val toggles: Map<String, Boolean>? = null
)
