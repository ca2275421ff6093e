/*
 * Supplies KeyModule's constant true as a boxed Boolean. Both get() and the static provide()
 * delegate to KeyModule.provide, and create() always returns the same shared instance.
 */
package app.pribedor.v2.presentation.components.imagepicker;

import dagger.internal.Factory;

public final class ImagePickerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ImagePickerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ImagePickerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: class initialization creates INSTANCE the first time create() touches it, and
   * the JVM makes that thread-safe.
   */
  private static final class InstanceHolder {
    static final ImagePickerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImagePickerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
