/*
 * Exposes KeyModule.provide() as a Factory of Boolean. Because the factory holds no state,
 * create() always returns one instance, kept in a nested holder class that is set up the first
 * time it is read.
 */
package app.pribedor.v2.presentation.components.category;

import dagger.internal.Factory;

public final class CategorySelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true from provide() into a Boolean.
    return provide();
  }

  public static CategorySelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CategorySelectionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CategorySelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CategorySelectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
