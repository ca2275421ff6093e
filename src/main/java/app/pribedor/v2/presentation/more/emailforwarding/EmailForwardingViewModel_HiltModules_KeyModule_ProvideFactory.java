/*
 * One shared factory supplies the constant key-set value. create() returns a lazily built
 * singleton, and get() boxes the result of KeyModule.provide().
 */
package app.pribedor.v2.presentation.more.emailforwarding;

import dagger.internal.Factory;

public final class EmailForwardingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EmailForwardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EmailForwardingViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building INSTANCE until create() first touches it.
   */
  private static final class InstanceHolder {
    static final EmailForwardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmailForwardingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
