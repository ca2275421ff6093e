/*
 * Supplies the KeyModule flag, always true, as a boxed Boolean through one shared factory
 * instance.
 */
package app.pribedor.v2.presentation.chat;

import dagger.internal.Factory;

public final class ChatScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChatScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChatScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder class on first access, so the single instance is created when
   * create is first called.
   */
  private static final class InstanceHolder {
    static final ChatScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
