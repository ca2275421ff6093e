/*
 * Builds a WorkManagerCalendarSyncScheduler from a Context. The factory keeps the Context provider
 * and asks it again on every get(), which constructs a new scheduler each time.
 */
package app.pribedor.worker;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WorkManagerCalendarSyncScheduler_Factory implements Factory<WorkManagerCalendarSyncScheduler> {
  private final Provider<Context> contextProvider;

  private WorkManagerCalendarSyncScheduler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManagerCalendarSyncScheduler get() {
    return newInstance(contextProvider.get());
  }

  public static WorkManagerCalendarSyncScheduler_Factory create(Provider<Context> contextProvider) {
    return new WorkManagerCalendarSyncScheduler_Factory(contextProvider);
  }

  /**
   * Constructs the scheduler directly from a Context already in hand, without going through the
   * provider. get() delegates to this method.
   */
  public static WorkManagerCalendarSyncScheduler newInstance(Context context) {
    return new WorkManagerCalendarSyncScheduler(context);
  }
}
