/*
 * Supplies the boolean that KeyModule contributes for SubscribedCalendarViewModel, as a shared
 * Dagger factory with no state whose get() always returns true.
 */
package app.pribedor.v2.presentation.more.calendar.subscribed;

import dagger.internal.Factory;

public final class SubscribedCalendarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the same instance on every call. The holder class is initialized on first use, which
   * the JVM performs once and thread-safely.
   */
  public static SubscribedCalendarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Delegates to KeyModule.provide, so whatever that method returns is what get() boxes and hands
   * back.
   */
  public static boolean provide() {
    return SubscribedCalendarViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SubscribedCalendarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SubscribedCalendarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
