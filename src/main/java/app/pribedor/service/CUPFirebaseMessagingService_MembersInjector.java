/*
 * Fills three fields of a CUPFirebaseMessagingService with lazy handles to its dependencies:
 * UpdateDevice, CUPNotificationManager and SubscribeFirebaseUserChanges. create stores one
 * supplier per dependency, and injectMembers wraps each supplier in DoubleCheck.lazy and assigns
 * it through the matching static inject method. Because the fields receive Lazy handles, none of
 * the three objects is built during injection; each one is built on the first get of its handle.
 */
package app.pribedor.service;

import app.pribedor.manager.CUPNotificationManager;
import app.pribedor.v2.domain.usecase.app.SubscribeFirebaseUserChanges;
import app.pribedor.v2.domain.usecase.device.UpdateDevice;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class CUPFirebaseMessagingService_MembersInjector implements MembersInjector<CUPFirebaseMessagingService> {
  private final Provider<UpdateDevice> updateDeviceProvider;

  private final Provider<CUPNotificationManager> notificationManagerProvider;

  private final Provider<SubscribeFirebaseUserChanges> subscribeFirebaseUserChangesProvider;

  private CUPFirebaseMessagingService_MembersInjector(Provider<UpdateDevice> updateDeviceProvider,
      Provider<CUPNotificationManager> notificationManagerProvider,
      Provider<SubscribeFirebaseUserChanges> subscribeFirebaseUserChangesProvider) {
    this.updateDeviceProvider = updateDeviceProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.subscribeFirebaseUserChangesProvider = subscribeFirebaseUserChangesProvider;
  }

  @Override
  public void injectMembers(CUPFirebaseMessagingService instance) {
    // DoubleCheck.lazy calls the supplier at most once per handle and caches the result, so
    // repeated get calls on one service return the same object; each injected service gets handles
    // of its own.
    injectUpdateDevice(instance, DoubleCheck.lazy(updateDeviceProvider));
    injectNotificationManager(instance, DoubleCheck.lazy(notificationManagerProvider));
    injectSubscribeFirebaseUserChanges(instance, DoubleCheck.lazy(subscribeFirebaseUserChangesProvider));
  }

  public static MembersInjector<CUPFirebaseMessagingService> create(
      Provider<UpdateDevice> updateDeviceProvider,
      Provider<CUPNotificationManager> notificationManagerProvider,
      Provider<SubscribeFirebaseUserChanges> subscribeFirebaseUserChangesProvider) {
    return new CUPFirebaseMessagingService_MembersInjector(updateDeviceProvider, notificationManagerProvider, subscribeFirebaseUserChangesProvider);
  }

  public static void injectUpdateDevice(CUPFirebaseMessagingService instance,
      Lazy<UpdateDevice> updateDevice) {
    // Writes the field directly, so the field must be visible from this package and cannot be
    // private.
    instance.updateDevice = updateDevice;
  }

  public static void injectNotificationManager(CUPFirebaseMessagingService instance,
      Lazy<CUPNotificationManager> notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectSubscribeFirebaseUserChanges(CUPFirebaseMessagingService instance,
      Lazy<SubscribeFirebaseUserChanges> subscribeFirebaseUserChanges) {
    instance.subscribeFirebaseUserChanges = subscribeFirebaseUserChanges;
  }
}
