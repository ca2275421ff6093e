/*
 * Adds WidgetUpdateWorker's assisted factory to Hilt's worker-factory map.
 */
package app.pribedor.v2.data.local.widget;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface WidgetUpdateWorker_HiltModule {
  /**
   * The map key is the worker's fully qualified class name, so it must be updated whenever the
   * class is renamed or moved.
   */
  @Binds
  @IntoMap
  @StringKey("app.pribedor.v2.data.local.widget.WidgetUpdateWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      WidgetUpdateWorker_AssistedFactory factory);
}
