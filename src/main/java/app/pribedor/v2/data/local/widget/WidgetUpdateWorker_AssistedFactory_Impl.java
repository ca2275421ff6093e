/*
 * Implements the worker assisted factory by forwarding each create call's Context and
 * WorkerParameters to a WidgetUpdateWorker_Factory, which adds the injected dependency. Both
 * static methods wrap one new implementation in an InstanceFactory, returned typed as either a
 * javax.inject or a dagger.internal Provider.
 */
package app.pribedor.v2.data.local.widget;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class WidgetUpdateWorker_AssistedFactory_Impl implements WidgetUpdateWorker_AssistedFactory {
  private final WidgetUpdateWorker_Factory delegateFactory;

  WidgetUpdateWorker_AssistedFactory_Impl(WidgetUpdateWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public WidgetUpdateWorker create(Context appContext, WorkerParameters workerParams) {
    // Produces a new worker on each call, since the delegate's get always constructs one.
    return delegateFactory.get(appContext, workerParams);
  }

  public static Provider<WidgetUpdateWorker_AssistedFactory> create(
      WidgetUpdateWorker_Factory delegateFactory) {
    return InstanceFactory.create(new WidgetUpdateWorker_AssistedFactory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<WidgetUpdateWorker_AssistedFactory> createFactoryProvider(
      WidgetUpdateWorker_Factory delegateFactory) {
    return InstanceFactory.create(new WidgetUpdateWorker_AssistedFactory_Impl(delegateFactory));
  }
}
