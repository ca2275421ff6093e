package app.pribedor.v2.data.model.filters

/**
 * A filter with its type, enabled state and id.
 *
 * @param type of the filter
 * @param enabled is this filter active
 * @param id of filter, defaults to the type's name
 *
 */
data class PribedorFilter(
    val type: FilterType,
    val enabled: Boolean,
    val id: String = type.name,
)
