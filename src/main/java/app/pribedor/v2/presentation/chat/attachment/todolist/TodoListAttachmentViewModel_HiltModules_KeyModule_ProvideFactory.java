/*
 * Wraps KeyModule.provide() as a Factory<Boolean> and hands out one shared instance. The factory
 * holds no state.
 */
package app.pribedor.v2.presentation.chat.attachment.todolist;

import dagger.internal.Factory;

public final class TodoListAttachmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TodoListAttachmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TodoListAttachmentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building INSTANCE until create() first touches it. Class
   * initialization makes sure that happens only once.
   */
  private static final class InstanceHolder {
    static final TodoListAttachmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TodoListAttachmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
