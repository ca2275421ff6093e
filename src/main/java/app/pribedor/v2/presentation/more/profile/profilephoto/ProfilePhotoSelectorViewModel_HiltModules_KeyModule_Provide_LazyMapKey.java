package app.pribedor.v2.presentation.more.profile.profilephoto;

/**
 * Lazy class key of the ViewModel key map binding.
 */
public final class ProfilePhotoSelectorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ProfilePhotoSelectorViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name, so the key matches without the class
   * being loaded.
   */
  public static String lazyClassKeyName = "app.pribedor.v2.presentation.more.profile.profilephoto.ProfilePhotoSelectorViewModel";
}
