package app.pribedor.v2.presentation.components.filters;

public final class PribedorFiltersViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    // Keeps the view model type referenced.
    static PribedorFiltersViewModel keepFieldType;

    // Class name used as the lazy map key.
    public static String lazyClassKeyName = "app.pribedor.v2.presentation.components.filters.PribedorFiltersViewModel";
}
