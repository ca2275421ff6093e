/*
 * Supplies KeyModule's set entry to Dagger as a stateless shared factory whose get delegates to
 * KeyModule.provide, which returns true.
 */
package app.pribedor.v2.presentation.dateplanner;

import dagger.internal.Factory;

public final class DatePlannerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DatePlannerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DatePlannerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created when this class is first loaded, on the first create call.
   */
  private static final class InstanceHolder {
    static final DatePlannerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DatePlannerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
