/*
 * Builds WhatsNewViewModel instances for the injection graph: create stores five providers, and
 * each get call constructs a new view model from the fetch and mark-seen use cases, then sets its
 * three inherited members through MvvmViewModel_MembersInjector. The first two providers feed the
 * constructor and the other three feed member injection, which runs only after the constructor
 * returns, so the constructor cannot use those members.
 */
package app.pribedor.v2.presentation.whatsnew;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.whatsnew.FetchWhatsNew;
import app.pribedor.v2.domain.usecase.whatsnew.MarkWhatsNewSeen;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WhatsNewViewModel_Factory implements Factory<WhatsNewViewModel> {
  private final Provider<FetchWhatsNew> fetchWhatsNewProvider;

  private final Provider<MarkWhatsNewSeen> markWhatsNewSeenProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private, so instances come only from create; the providers are stored as given and none is
   * called until get.
   */
  private WhatsNewViewModel_Factory(Provider<FetchWhatsNew> fetchWhatsNewProvider,
      Provider<MarkWhatsNewSeen> markWhatsNewSeenProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.fetchWhatsNewProvider = fetchWhatsNewProvider;
    this.markWhatsNewSeenProvider = markWhatsNewSeenProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public WhatsNewViewModel get() {
    // The fetch provider is called before the mark-seen provider, and a throw from either means no
    // view model is created.
    WhatsNewViewModel instance = newInstance(fetchWhatsNewProvider.get(), markWhatsNewSeenProvider.get());
    // Every get call asks these providers again, so sharing between view models depends on their
    // scoping, not on this factory.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  public static WhatsNewViewModel_Factory create(
      Provider<FetchWhatsNew> fetchWhatsNewProvider,
      Provider<MarkWhatsNewSeen> markWhatsNewSeenProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new WhatsNewViewModel_Factory(fetchWhatsNewProvider, markWhatsNewSeenProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Constructs the view model from already resolved use cases without any provider; the result has
   * none of its inherited members set.
   */
  public static WhatsNewViewModel newInstance(FetchWhatsNew fetchWhatsNew,
      MarkWhatsNewSeen markWhatsNewSeen) {
    return new WhatsNewViewModel(fetchWhatsNew, markWhatsNewSeen);
  }
}
