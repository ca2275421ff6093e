/*
 * Supplies WidgetManager objects to Dagger: create keeps the Context provider, and each get call
 * takes a Context from it and builds a new manager through newInstance.
 */
package app.pribedor.v2.data.local.widget;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WidgetManager_Factory implements Factory<WidgetManager> {
  private final Provider<Context> contextProvider;

  /**
   * Private, so instances come only from create.
   */
  private WidgetManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WidgetManager get() {
    return newInstance(contextProvider.get());
  }

  public static WidgetManager_Factory create(Provider<Context> contextProvider) {
    return new WidgetManager_Factory(contextProvider);
  }

  public static WidgetManager newInstance(Context context) {
    return new WidgetManager(context);
  }
}
