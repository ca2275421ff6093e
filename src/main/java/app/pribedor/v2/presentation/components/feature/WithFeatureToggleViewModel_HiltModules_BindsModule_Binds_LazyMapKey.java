package app.pribedor.v2.presentation.components.feature;

/**
 * The key string must match the view model's fully qualified class name.
 */
public final class WithFeatureToggleViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    // Keeps the view model type referenced.
    static WithFeatureToggleViewModel keepFieldType;

    // Class name used as the lazy map key.
    public static String lazyClassKeyName = "app.pribedor.v2.presentation.components.feature.WithFeatureToggleViewModel";
}
