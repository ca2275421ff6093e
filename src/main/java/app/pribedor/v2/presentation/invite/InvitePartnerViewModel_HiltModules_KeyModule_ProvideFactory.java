/*
 * Supplies KeyModule's constant true value to Dagger. The factory has no state and get() just
 * forwards to provide(), so create() hands back one shared instance built lazily by the holder
 * class.
 */
package app.pribedor.v2.presentation.invite;

import dagger.internal.Factory;

public final class InvitePartnerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static InvitePartnerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return InvitePartnerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final InvitePartnerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InvitePartnerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
