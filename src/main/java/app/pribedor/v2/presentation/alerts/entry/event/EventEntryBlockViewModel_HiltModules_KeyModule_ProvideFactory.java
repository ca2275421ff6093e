/*
 * Exposes KeyModule's constant true as a Dagger Factory<Boolean>, and every create() call returns
 * one shared instance.
 */
package app.pribedor.v2.presentation.alerts.entry.event;

import dagger.internal.Factory;

public final class EventEntryBlockViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result of provide() to fit Factory<Boolean>.
    return provide();
  }

  public static EventEntryBlockViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is first loaded here, so the single instance is created lazily and under the
    // JVM's class-initialization locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EventEntryBlockViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final EventEntryBlockViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EventEntryBlockViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
