/*
 * Builds WidgetUpdateWorker objects by combining the runtime Context and WorkerParameters passed
 * to get with a RefreshAllWidgetData taken from the injected provider. It has no argument-free
 * get, so it is used through the assisted factory implementation rather than as a plain Dagger
 * factory.
 */
package app.pribedor.v2.data.local.widget;

import android.content.Context;

import androidx.work.WorkerParameters;

import app.pribedor.v2.domain.usecase.widget.RefreshAllWidgetData;

import dagger.internal.Provider;

public final class WidgetUpdateWorker_Factory {
  private final Provider<RefreshAllWidgetData> refreshAllWidgetDataProvider;

  private WidgetUpdateWorker_Factory(
      Provider<RefreshAllWidgetData> refreshAllWidgetDataProvider) {
    this.refreshAllWidgetDataProvider = refreshAllWidgetDataProvider;
  }

  public WidgetUpdateWorker get(Context appContext, WorkerParameters workerParams) {
    // The use case is fetched once per worker, at the moment that worker is constructed.
    return newInstance(appContext, workerParams, refreshAllWidgetDataProvider.get());
  }

  public static WidgetUpdateWorker_Factory create(
      Provider<RefreshAllWidgetData> refreshAllWidgetDataProvider) {
    return new WidgetUpdateWorker_Factory(refreshAllWidgetDataProvider);
  }

  public static WidgetUpdateWorker newInstance(Context appContext, WorkerParameters workerParams,
      RefreshAllWidgetData refreshAllWidgetData) {
    return new WidgetUpdateWorker(appContext, workerParams, refreshAllWidgetData);
  }
}
