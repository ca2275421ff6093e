/*
 * Builds HomescreenViewModel instances from twelve providers held in final fields. Nine of them
 * feed the view model's constructor through newInstance. The other three supply the snack queue,
 * snack clearing and event tracking members, which get() sets through
 * MvvmViewModel_MembersInjector after construction. create() is the only way to obtain a factory
 * because the constructor is private. Each get() call asks every provider once, so whether the
 * view model shares a dependency with other objects depends on how that provider is scoped.
 */
package app.pribedor.v2.presentation.home;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges;
import app.pribedor.v2.domain.usecase.chat.GetUnreadMessageCountState;
import app.pribedor.v2.domain.usecase.chat.SubscribeUnreadMessageCount;
import app.pribedor.v2.domain.usecase.couple.CreateCouple;
import app.pribedor.v2.domain.usecase.home.FetchHomeSections;
import app.pribedor.v2.domain.usecase.home.SubscribeHomeSectionChanges;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.user.FetchUser;
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges;
import app.pribedor.v2.domain.usecase.user.UpdateUserReviewedApp;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomescreenViewModel_Factory implements Factory<HomescreenViewModel> {
  /**
   * The nine fields from here through subscribeNetworkAvailabilityChangesProvider are constructor
   * dependencies. The last three, from queueSnackNotificationProvider on, are used only after the
   * instance exists.
   */
  private final Provider<FetchHomeSections> fetchHomeSectionsProvider;

  private final Provider<UpdateUserReviewedApp> updateUserReviewedAppProvider;

  private final Provider<SubscribeUserChanges> subscribeUserChangesProvider;

  private final Provider<SubscribeHomeSectionChanges> subscribeHomeSectionChangesProvider;

  private final Provider<CreateCouple> createCoupleProvider;

  private final Provider<FetchUser> fetchUserProvider;

  private final Provider<GetUnreadMessageCountState> getUnreadMessageCountStateProvider;

  private final Provider<SubscribeUnreadMessageCount> subscribeUnreadMessageCountProvider;

  private final Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Stores the providers without calling them, so building the factory resolves no dependency. The
   * parameter order must match create(), but every type differs, so a swapped pair would not
   * compile.
   */
  private HomescreenViewModel_Factory(Provider<FetchHomeSections> fetchHomeSectionsProvider,
      Provider<UpdateUserReviewedApp> updateUserReviewedAppProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<SubscribeHomeSectionChanges> subscribeHomeSectionChangesProvider,
      Provider<CreateCouple> createCoupleProvider, Provider<FetchUser> fetchUserProvider,
      Provider<GetUnreadMessageCountState> getUnreadMessageCountStateProvider,
      Provider<SubscribeUnreadMessageCount> subscribeUnreadMessageCountProvider,
      Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.fetchHomeSectionsProvider = fetchHomeSectionsProvider;
    this.updateUserReviewedAppProvider = updateUserReviewedAppProvider;
    this.subscribeUserChangesProvider = subscribeUserChangesProvider;
    this.subscribeHomeSectionChangesProvider = subscribeHomeSectionChangesProvider;
    this.createCoupleProvider = createCoupleProvider;
    this.fetchUserProvider = fetchUserProvider;
    this.getUnreadMessageCountStateProvider = getUnreadMessageCountStateProvider;
    this.subscribeUnreadMessageCountProvider = subscribeUnreadMessageCountProvider;
    this.subscribeNetworkAvailabilityChangesProvider = subscribeNetworkAvailabilityChangesProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public HomescreenViewModel get() {
    // All nine constructor dependencies are fetched left to right in one expression, and the view
    // model is created before any member is set. Code in the HomescreenViewModel constructor
    // therefore cannot rely on the three injected members.
    HomescreenViewModel instance = newInstance(fetchHomeSectionsProvider.get(), updateUserReviewedAppProvider.get(), subscribeUserChangesProvider.get(), subscribeHomeSectionChangesProvider.get(), createCoupleProvider.get(), fetchUserProvider.get(), getUnreadMessageCountStateProvider.get(), subscribeUnreadMessageCountProvider.get(), subscribeNetworkAvailabilityChangesProvider.get());
    // Member injection needs the finished instance, so it runs after construction. If any provider
    // throws from here on, the partly injected instance is never returned and the exception
    // reaches the caller.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * Static entry point that wraps the twelve providers in a factory. Each call returns a new
   * factory object.
   */
  public static HomescreenViewModel_Factory create(
      Provider<FetchHomeSections> fetchHomeSectionsProvider,
      Provider<UpdateUserReviewedApp> updateUserReviewedAppProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<SubscribeHomeSectionChanges> subscribeHomeSectionChangesProvider,
      Provider<CreateCouple> createCoupleProvider, Provider<FetchUser> fetchUserProvider,
      Provider<GetUnreadMessageCountState> getUnreadMessageCountStateProvider,
      Provider<SubscribeUnreadMessageCount> subscribeUnreadMessageCountProvider,
      Provider<SubscribeNetworkAvailabilityChanges> subscribeNetworkAvailabilityChangesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new HomescreenViewModel_Factory(fetchHomeSectionsProvider, updateUserReviewedAppProvider, subscribeUserChangesProvider, subscribeHomeSectionChangesProvider, createCoupleProvider, fetchUserProvider, getUnreadMessageCountStateProvider, subscribeUnreadMessageCountProvider, subscribeNetworkAvailabilityChangesProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved and sets no members. A
   * caller that uses this directly must set the three snack and tracking members itself, for
   * example with HomescreenViewModel_MembersInjector.
   */
  public static HomescreenViewModel newInstance(FetchHomeSections fetchHomeSections,
      UpdateUserReviewedApp updateUserReviewedApp, SubscribeUserChanges subscribeUserChanges,
      SubscribeHomeSectionChanges subscribeHomeSectionChanges, CreateCouple createCouple,
      FetchUser fetchUser, GetUnreadMessageCountState getUnreadMessageCountState,
      SubscribeUnreadMessageCount subscribeUnreadMessageCount,
      SubscribeNetworkAvailabilityChanges subscribeNetworkAvailabilityChanges) {
    return new HomescreenViewModel(fetchHomeSections, updateUserReviewedApp, subscribeUserChanges, subscribeHomeSectionChanges, createCouple, fetchUser, getUnreadMessageCountState, subscribeUnreadMessageCount, subscribeNetworkAvailabilityChanges);
  }
}
