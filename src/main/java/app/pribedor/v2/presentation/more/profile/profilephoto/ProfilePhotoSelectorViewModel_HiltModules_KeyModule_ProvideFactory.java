/*
 * Supplies KeyModule's key-set entry as a boxed Boolean through one shared factory instance.
 */
package app.pribedor.v2.presentation.more.profile.profilephoto;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProfilePhotoSelectorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfilePhotoSelectorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfilePhotoSelectorViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class defers creating INSTANCE until create first touches it, and JVM class
  // initialization ensures that creation happens once.
  private static final class InstanceHolder {
    static final ProfilePhotoSelectorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfilePhotoSelectorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
