/*
 * Exposes the KeyModule boolean as a Dagger factory. get and provide both forward to
 * KeyModule.provide, so the value is always true.
 */
package app.pribedor.v2.presentation.schedule;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ScheduleDayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ScheduleDayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ScheduleDayViewModel_HiltModules.KeyModule.provide();
  }

  // The JVM initializes this nested class on first access, so the single shared instance is
  // created on the first create call.
  private static final class InstanceHolder {
    static final ScheduleDayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ScheduleDayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
