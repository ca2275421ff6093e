/*
 * An experiment flag's id, optional value and caching time, stored together.
 */
package app.pribedor.v2.data.model.experiment

data class CachedExperimentFlag(
    val flagId: String,
    val value: String?,
    val cachedAt: Long,
)
