/*
 * Supplies the key-set marker: get() calls KeyModule.provide() and returns its true as a Boolean.
 */
package app.pribedor.v2.presentation.chat.attachment.todo;

import dagger.internal.Factory;

public final class TodoAttachmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TodoAttachmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TodoAttachmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: INSTANCE is built the first time create() reads it and is reused after that.
   */
  private static final class InstanceHolder {
    static final TodoAttachmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TodoAttachmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
