/*
 * Builds EmailForwardingViewModel instances for dependency injection. get() reads four
 * email-address use cases from their providers and passes them to the constructor through
 * newInstance. It then sets the snack-notification and analytics members through
 * MvvmViewModel_MembersInjector. The seven providers are stored once, by create(), and each is
 * read once per get() call. Construction always comes before member injection, so those three
 * members are not yet set while the ViewModel's constructor runs.
 */
package app.pribedor.v2.presentation.more.emailforwarding;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.emailforwarding.AddEmailAddress;
import app.pribedor.v2.domain.usecase.emailforwarding.DeleteEmailAddress;
import app.pribedor.v2.domain.usecase.emailforwarding.GetEmailAddresses;
import app.pribedor.v2.domain.usecase.emailforwarding.VerifyEmailAddress;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EmailForwardingViewModel_Factory implements Factory<EmailForwardingViewModel> {
  /**
   * Supplies the first constructor argument. The four constructor providers are read in
   * newInstance's parameter order: get, add, verify, delete.
   */
  private final Provider<GetEmailAddresses> getEmailAddressesUseCaseProvider;

  private final Provider<AddEmailAddress> addEmailAddressUseCaseProvider;

  private final Provider<VerifyEmailAddress> verifyEmailAddressUseCaseProvider;

  private final Provider<DeleteEmailAddress> deleteEmailAddressUseCaseProvider;

  /**
   * This and the next two providers feed member injection rather than the constructor, and are
   * read only after the instance exists.
   */
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private, so instances come only from create(). It stores the providers and calls none of them,
   * so nothing is resolved until get().
   */
  private EmailForwardingViewModel_Factory(
      Provider<GetEmailAddresses> getEmailAddressesUseCaseProvider,
      Provider<AddEmailAddress> addEmailAddressUseCaseProvider,
      Provider<VerifyEmailAddress> verifyEmailAddressUseCaseProvider,
      Provider<DeleteEmailAddress> deleteEmailAddressUseCaseProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.getEmailAddressesUseCaseProvider = getEmailAddressesUseCaseProvider;
    this.addEmailAddressUseCaseProvider = addEmailAddressUseCaseProvider;
    this.verifyEmailAddressUseCaseProvider = verifyEmailAddressUseCaseProvider;
    this.deleteEmailAddressUseCaseProvider = deleteEmailAddressUseCaseProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public EmailForwardingViewModel get() {
    // Each use case has its own type, so passing the providers' values in the wrong order would
    // not compile.
    EmailForwardingViewModel instance = newInstance(getEmailAddressesUseCaseProvider.get(), addEmailAddressUseCaseProvider.get(), verifyEmailAddressUseCaseProvider.get(), deleteEmailAddressUseCaseProvider.get());
    // Members are set after the constructor returns, in the order queue, clear, track. If one
    // provider throws, get() aborts with the earlier members already set on an instance that is
    // never returned.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * Entry point that wiring code uses to obtain a factory. Each call builds a new factory around
   * the given providers, unlike the single shared key factory.
   */
  public static EmailForwardingViewModel_Factory create(
      Provider<GetEmailAddresses> getEmailAddressesUseCaseProvider,
      Provider<AddEmailAddress> addEmailAddressUseCaseProvider,
      Provider<VerifyEmailAddress> verifyEmailAddressUseCaseProvider,
      Provider<DeleteEmailAddress> deleteEmailAddressUseCaseProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new EmailForwardingViewModel_Factory(getEmailAddressesUseCaseProvider, addEmailAddressUseCaseProvider, verifyEmailAddressUseCaseProvider, deleteEmailAddressUseCaseProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Builds the ViewModel from its constructor dependencies only. Code calling this directly gets
   * an instance whose three snack and analytics members are unset.
   */
  public static EmailForwardingViewModel newInstance(GetEmailAddresses getEmailAddressesUseCase,
      AddEmailAddress addEmailAddressUseCase, VerifyEmailAddress verifyEmailAddressUseCase,
      DeleteEmailAddress deleteEmailAddressUseCase) {
    return new EmailForwardingViewModel(getEmailAddressesUseCase, addEmailAddressUseCase, verifyEmailAddressUseCase, deleteEmailAddressUseCase);
  }
}
