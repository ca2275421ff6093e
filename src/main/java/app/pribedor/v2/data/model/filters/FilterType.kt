package app.pribedor.v2.data.model.filters

/**
 * Predefined filter types.
 */
enum class FilterType {
    /**
     * PribedorFilter ids default to these names, so renaming a constant changes those ids.
     */
    Me,
    Partner,
    Shared,
}
