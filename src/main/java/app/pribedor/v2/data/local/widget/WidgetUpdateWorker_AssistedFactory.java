/*
 * Declares the Dagger assisted factory that builds WidgetUpdateWorker from WorkManager's context
 * and parameters.
 */
package app.pribedor.v2.data.local.widget;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface WidgetUpdateWorker_AssistedFactory extends WorkerAssistedFactory<WidgetUpdateWorker> {
}
