package app.pribedor.v2.presentation.components.filters;

/**
 * The key string must match the view model's fully qualified class name.
 */
public final class PribedorFiltersViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    // Keeps the view model type referenced.
    static PribedorFiltersViewModel keepFieldType;

    // Class name used as the lazy map key.
    public static String lazyClassKeyName = "app.pribedor.v2.presentation.components.filters.PribedorFiltersViewModel";
}
