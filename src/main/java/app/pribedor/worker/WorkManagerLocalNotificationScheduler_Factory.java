/*
 * Builds a WorkManagerLocalNotificationScheduler from a Context. The factory stores only the
 * Context provider, and each get() resolves it and returns a new scheduler.
 */
package app.pribedor.worker;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WorkManagerLocalNotificationScheduler_Factory implements Factory<WorkManagerLocalNotificationScheduler> {
  private final Provider<Context> contextProvider;

  private WorkManagerLocalNotificationScheduler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManagerLocalNotificationScheduler get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Serves as the way to obtain the factory, since the constructor is private. The provider passed
   * here is not called until get().
   */
  public static WorkManagerLocalNotificationScheduler_Factory create(
      Provider<Context> contextProvider) {
    return new WorkManagerLocalNotificationScheduler_Factory(contextProvider);
  }

  public static WorkManagerLocalNotificationScheduler newInstance(Context context) {
    return new WorkManagerLocalNotificationScheduler(context);
  }
}
