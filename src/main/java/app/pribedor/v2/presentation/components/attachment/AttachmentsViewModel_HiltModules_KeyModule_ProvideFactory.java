/*
 * Wraps KeyModule.provide() as a Factory<Boolean> and hands out one shared instance. The factory
 * holds no state.
 */
package app.pribedor.v2.presentation.components.attachment;

import dagger.internal.Factory;

public final class AttachmentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AttachmentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AttachmentsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building INSTANCE until create() first uses it. Class initialization makes
   * sure it is built only once.
   */
  private static final class InstanceHolder {
    static final AttachmentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AttachmentsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
