/*
 * Names the ImagePickerViewModel class as a string map key, with a field that keeps the type
 * referenced.
 */
package app.pribedor.v2.presentation.components.imagepicker;

public final class ImagePickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ImagePickerViewModel keepFieldType;

  public static String lazyClassKeyName = "app.pribedor.v2.presentation.components.imagepicker.ImagePickerViewModel";
}
