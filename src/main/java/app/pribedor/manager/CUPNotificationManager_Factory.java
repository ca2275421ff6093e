/*
 * Supplies CUPNotificationManager objects to the dependency graph from eight suppliers: a Context,
 * app resources, the platform NotificationManager, and use cases for notification counts, calendar
 * sync scheduling, the user, the unread chat count and the Intercom support service. create stores
 * the suppliers, and each get call pulls one value from each of them and hands all eight to
 * newInstance, which runs the constructor. Nothing is cached here, so each get yields a new
 * manager.
 */
package app.pribedor.manager;

import android.app.NotificationManager;
import android.content.Context;

import app.pribedor.v2.data.local.app.AppResources;
import app.pribedor.v2.data.remote.support.IntercomService;
import app.pribedor.v2.domain.usecase.calendar.CalendarSyncScheduler;
import app.pribedor.v2.domain.usecase.chat.GetUnreadMessageCountState;
import app.pribedor.v2.domain.usecase.notification.UpdateNotificationCount;
import app.pribedor.v2.domain.usecase.user.GetUser;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CUPNotificationManager_Factory implements Factory<CUPNotificationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AppResources> appResourcesProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<UpdateNotificationCount> updateNotificationCountProvider;

  private final Provider<CalendarSyncScheduler> calendarSyncSchedulerProvider;

  private final Provider<GetUser> getUserProvider;

  private final Provider<GetUnreadMessageCountState> getUnreadMessageCountStateProvider;

  private final Provider<IntercomService> intercomProvider;

  /**
   * Private so that callers go through create; each field keeps one supplier unchanged for the
   * life of the factory.
   */
  private CUPNotificationManager_Factory(Provider<Context> contextProvider,
      Provider<AppResources> appResourcesProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<UpdateNotificationCount> updateNotificationCountProvider,
      Provider<CalendarSyncScheduler> calendarSyncSchedulerProvider,
      Provider<GetUser> getUserProvider,
      Provider<GetUnreadMessageCountState> getUnreadMessageCountStateProvider,
      Provider<IntercomService> intercomProvider) {
    this.contextProvider = contextProvider;
    this.appResourcesProvider = appResourcesProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.updateNotificationCountProvider = updateNotificationCountProvider;
    this.calendarSyncSchedulerProvider = calendarSyncSchedulerProvider;
    this.getUserProvider = getUserProvider;
    this.getUnreadMessageCountStateProvider = getUnreadMessageCountStateProvider;
    this.intercomProvider = intercomProvider;
  }

  @Override
  public CUPNotificationManager get() {
    // Suppliers are queried in the constructor's parameter order, from context to intercom; if any
    // of them throws, no manager is built and the exception leaves get.
    return newInstance(contextProvider.get(), appResourcesProvider.get(), notificationManagerProvider.get(), updateNotificationCountProvider.get(), calendarSyncSchedulerProvider.get(), getUserProvider.get(), getUnreadMessageCountStateProvider.get(), intercomProvider.get());
  }

  /**
   * Takes the suppliers in the same order as newInstance's parameters; all eight types differ, so
   * passing them in the wrong order fails to compile.
   */
  public static CUPNotificationManager_Factory create(Provider<Context> contextProvider,
      Provider<AppResources> appResourcesProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<UpdateNotificationCount> updateNotificationCountProvider,
      Provider<CalendarSyncScheduler> calendarSyncSchedulerProvider,
      Provider<GetUser> getUserProvider,
      Provider<GetUnreadMessageCountState> getUnreadMessageCountStateProvider,
      Provider<IntercomService> intercomProvider) {
    return new CUPNotificationManager_Factory(contextProvider, appResourcesProvider, notificationManagerProvider, updateNotificationCountProvider, calendarSyncSchedulerProvider, getUserProvider, getUnreadMessageCountStateProvider, intercomProvider);
  }

  /**
   * Lets callers build a manager from values they already hold, skipping the suppliers; the
   * argument order must match the CUPNotificationManager constructor.
   */
  public static CUPNotificationManager newInstance(Context context, AppResources appResources,
      NotificationManager notificationManager, UpdateNotificationCount updateNotificationCount,
      CalendarSyncScheduler calendarSyncScheduler, GetUser getUser,
      GetUnreadMessageCountState getUnreadMessageCountState, IntercomService intercom) {
    return new CUPNotificationManager(context, appResources, notificationManager, updateNotificationCount, calendarSyncScheduler, getUser, getUnreadMessageCountState, intercom);
  }
}
