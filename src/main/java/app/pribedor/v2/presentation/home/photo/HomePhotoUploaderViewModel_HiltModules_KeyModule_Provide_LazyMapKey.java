/*
 * Records HomePhotoUploaderViewModel's fully qualified class name as the string key for its
 * key-module set entry.
 */
package app.pribedor.v2.presentation.home.photo;

public final class HomePhotoUploaderViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HomePhotoUploaderViewModel keepFieldType;

  public static String lazyClassKeyName = "app.pribedor.v2.presentation.home.photo.HomePhotoUploaderViewModel";
}
