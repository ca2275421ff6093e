/*
 * Builds InviteesViewModel instances for Dagger in two steps. SearchContacts goes to the
 * constructor. Snack queueing, snack clearing and event tracking are then set through
 * MvvmViewModel_MembersInjector. Providers are held instead of values, so each get call queries
 * every provider again and returns a new, fully injected view model.
 */
package app.pribedor.v2.presentation.calendar.component.invitees;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.devicecontacts.SearchContacts;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class InviteesViewModel_Factory implements Factory<InviteesViewModel> {
  /**
   * This is the only constructor input; the other three providers are used for member injection
   * after construction.
   */
  private final Provider<SearchContacts> searchContactsProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private; instances are obtained through create.
   */
  private InviteesViewModel_Factory(Provider<SearchContacts> searchContactsProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.searchContactsProvider = searchContactsProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public InviteesViewModel get() {
    // Construction has to come first, because member injection needs an existing instance to write
    // into.
    InviteesViewModel instance = newInstance(searchContactsProvider.get());
    // Each provider is queried once per get call, in the order queue, clear, track.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  public static InviteesViewModel_Factory create(Provider<SearchContacts> searchContactsProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new InviteesViewModel_Factory(searchContactsProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Calls the constructor only, with no member injection, so the three
   * MvvmViewModel_MembersInjector calls made in get do not happen here.
   */
  public static InviteesViewModel newInstance(SearchContacts searchContacts) {
    return new InviteesViewModel(searchContacts);
  }
}
