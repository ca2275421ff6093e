package app.pribedor.v2.presentation.components.feature;

public final class WithFeatureToggleViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    // Keeps the view model type referenced.
    static WithFeatureToggleViewModel keepFieldType;

    // Class name used as the lazy map key.
    public static String lazyClassKeyName = "app.pribedor.v2.presentation.components.feature.WithFeatureToggleViewModel";
}
