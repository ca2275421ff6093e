/*
 * Creates PribedorUserSliderViewModel instances for dependency injection. Two subscription use
 * cases, for user changes and for custom colour changes, go through the constructor. The three
 * shared MvvmViewModel members are then set through MvvmViewModel_MembersInjector. create() wraps
 * five providers into a factory whose get() performs both steps. newInstance() performs only
 * construction and leaves the snack and tracking members unset.
 */
package app.pribedor.v2.presentation.components.userslider;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new PribedorUserSliderViewModel on every get() call. It holds providers rather than
 * values, so each dependency is resolved again for each instance.
 */
public final class PribedorUserSliderViewModel_Factory implements Factory<PribedorUserSliderViewModel> {
  /**
   * The first two provider fields feed the constructor; the last three feed only the field
   * injection after it returns.
   */
  private final Provider<SubscribeUserChanges> subscribeUserChangesProvider;

  private final Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private PribedorUserSliderViewModel_Factory(
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.subscribeUserChangesProvider = subscribeUserChangesProvider;
    this.subscribeCustomColorChangesProvider = subscribeCustomColorChangesProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public PribedorUserSliderViewModel get() {
    // Both subscription providers are resolved before the constructor runs, in argument order. If
    // either get() throws, no instance is created and nothing is injected.
    PribedorUserSliderViewModel instance = newInstance(subscribeUserChangesProvider.get(), subscribeCustomColorChangesProvider.get());
    // The injection order (queue, clear, track) matches PribedorUserSliderViewModel_MembersInjector,
    // so both paths leave an instance in the same state.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    // The instance is returned only after all three members are set, so a caller of get() never
    // receives a partly injected object.
    return instance;
  }

  /**
   * Arguments map one to one onto the fields. Each has its own type parameter, so swapping two
   * providers fails to compile instead of wiring the wrong dependency.
   */
  public static PribedorUserSliderViewModel_Factory create(
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new PribedorUserSliderViewModel_Factory(subscribeUserChangesProvider, subscribeCustomColorChangesProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * The argument order follows the PribedorUserSliderViewModel constructor: user changes first, then
   * custom colour changes.
   */
  public static PribedorUserSliderViewModel newInstance(
      SubscribeUserChanges subscribeUserChanges,
      SubscribeCustomColorChanges subscribeCustomColorChanges) {
    return new PribedorUserSliderViewModel(subscribeUserChanges, subscribeCustomColorChanges);
  }
}
