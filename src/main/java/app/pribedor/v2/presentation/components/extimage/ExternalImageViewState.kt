/*
 * Image change times keyed by string; the map stays empty until an update arrives.
 */
package app.pribedor.v2.presentation.components.extimage

data class ExternalImageViewState(
    val imagesChangedAt: Map<String, Long> = mapOf()
)
