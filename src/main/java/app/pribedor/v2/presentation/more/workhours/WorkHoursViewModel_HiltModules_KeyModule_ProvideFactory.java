/*
 * Supplies the key-set entry for WorkHoursViewModel as a boxed Boolean. It delegates to
 * KeyModule.provide, which always returns true.
 */
package app.pribedor.v2.presentation.more.workhours;

import dagger.internal.Factory;

public final class WorkHoursViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WorkHoursViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WorkHoursViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built on the first create call, and every later call returns that
   * same stateless object.
   */
  private static final class InstanceHolder {
    static final WorkHoursViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WorkHoursViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
