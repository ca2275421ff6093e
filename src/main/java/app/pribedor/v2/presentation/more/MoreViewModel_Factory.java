/*
 * Builds MoreViewModel instances for Dagger from twenty providers: seventeen feed the constructor
 * and three feed members set afterwards through MvvmViewModel_MembersInjector. create() captures
 * the providers, get() resolves all of them and assembles a new view model, and newInstance() is
 * the bare constructor call that get() uses. The providers are only stored at construction, so
 * nothing is resolved until the first get(), and each later get() resolves all twenty again. How
 * many underlying objects are shared between view models therefore depends on how those providers
 * are scoped, not on this class.
 */
package app.pribedor.v2.presentation.more;

import app.pribedor.v2.data.remote.support.IntercomService;
import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.calendar.CalendarSyncScheduler;
import app.pribedor.v2.domain.usecase.couple.DisconnectCouple;
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges;
import app.pribedor.v2.domain.usecase.experiment.GetExperimentFlag;
import app.pribedor.v2.domain.usecase.passkey.CreatePasskey;
import app.pribedor.v2.domain.usecase.passkey.DeletePasskey;
import app.pribedor.v2.domain.usecase.preferences.GetThemePreference;
import app.pribedor.v2.domain.usecase.preferences.SetThemePreference;
import app.pribedor.v2.domain.usecase.preferences.SubscribeToThemePreferenceChanges;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.user.FetchUser;
import app.pribedor.v2.domain.usecase.user.RequestAccountDeletion;
import app.pribedor.v2.domain.usecase.user.SetPartnerNickname;
import app.pribedor.v2.domain.usecase.user.SignOut;
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges;
import app.pribedor.v2.domain.usecase.user.UpdateUser;
import app.pribedor.v2.domain.usecase.user.UploadProfilePicture;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MoreViewModel_Factory implements Factory<MoreViewModel> {
  /**
   * The first seventeen providers, in declaration order, match MoreViewModel's constructor
   * parameters position by position; the last three, from queueSnackNotificationProvider on, serve
   * member injection alone.
   */
  private final Provider<UploadProfilePicture> uploadProfilePictureProvider;

  private final Provider<SignOut> signOutProvider;

  private final Provider<CreatePasskey> createPasskeyProvider;

  private final Provider<DeletePasskey> deletePasskeyProvider;

  private final Provider<DisconnectCouple> disconnectCoupleProvider;

  private final Provider<RequestAccountDeletion> requestAccountDeletionProvider;

  private final Provider<SetPartnerNickname> setPartnerNicknameProvider;

  private final Provider<UpdateUser> updateUserProvider;

  private final Provider<CalendarSyncScheduler> calendarSyncSchedulerProvider;

  private final Provider<SubscribeUserChanges> subscribeUserChangesProvider;

  private final Provider<FetchUser> fetchUserProvider;

  private final Provider<SubscribeToThemePreferenceChanges> subscribeToThemePreferenceChangesProvider;

  private final Provider<GetThemePreference> getThemePreferenceProvider;

  private final Provider<SetThemePreference> setThemePreferenceProvider;

  private final Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider;

  private final Provider<GetExperimentFlag> getExperimentFlagProvider;

  /**
   * Comes from the data.remote.support package rather than a domain use case package, yet it is
   * passed to the constructor like the others.
   */
  private final Provider<IntercomService> intercomServiceProvider;

  /**
   * These three providers mirror the ones held by MoreViewModel_MembersInjector and are used after
   * the constructor runs.
   */
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private, so the factory is built through create(); it only copies references, which lets the
   * factory exist without resolving any of its dependencies.
   */
  private MoreViewModel_Factory(Provider<UploadProfilePicture> uploadProfilePictureProvider,
      Provider<SignOut> signOutProvider, Provider<CreatePasskey> createPasskeyProvider,
      Provider<DeletePasskey> deletePasskeyProvider,
      Provider<DisconnectCouple> disconnectCoupleProvider,
      Provider<RequestAccountDeletion> requestAccountDeletionProvider,
      Provider<SetPartnerNickname> setPartnerNicknameProvider, Provider<UpdateUser> updateUserProvider,
      Provider<CalendarSyncScheduler> calendarSyncSchedulerProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<FetchUser> fetchUserProvider,
      Provider<SubscribeToThemePreferenceChanges> subscribeToThemePreferenceChangesProvider,
      Provider<GetThemePreference> getThemePreferenceProvider,
      Provider<SetThemePreference> setThemePreferenceProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<GetExperimentFlag> getExperimentFlagProvider,
      Provider<IntercomService> intercomServiceProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.uploadProfilePictureProvider = uploadProfilePictureProvider;
    this.signOutProvider = signOutProvider;
    this.createPasskeyProvider = createPasskeyProvider;
    this.deletePasskeyProvider = deletePasskeyProvider;
    this.disconnectCoupleProvider = disconnectCoupleProvider;
    this.requestAccountDeletionProvider = requestAccountDeletionProvider;
    this.setPartnerNicknameProvider = setPartnerNicknameProvider;
    this.updateUserProvider = updateUserProvider;
    this.calendarSyncSchedulerProvider = calendarSyncSchedulerProvider;
    this.subscribeUserChangesProvider = subscribeUserChangesProvider;
    this.fetchUserProvider = fetchUserProvider;
    this.subscribeToThemePreferenceChangesProvider = subscribeToThemePreferenceChangesProvider;
    this.getThemePreferenceProvider = getThemePreferenceProvider;
    this.setThemePreferenceProvider = setThemePreferenceProvider;
    this.subscribeCustomColorChangesProvider = subscribeCustomColorChangesProvider;
    this.getExperimentFlagProvider = getExperimentFlagProvider;
    this.intercomServiceProvider = intercomServiceProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public MoreViewModel get() {
    // The seventeen values are passed by position and each has a distinct type, so a constructor
    // change that is not mirrored here and in newInstance() fails to compile rather than routing a
    // dependency to the wrong parameter. If any provider throws, the exception propagates and no
    // view model is returned.
    MoreViewModel instance = newInstance(uploadProfilePictureProvider.get(), signOutProvider.get(), createPasskeyProvider.get(), deletePasskeyProvider.get(), disconnectCoupleProvider.get(), requestAccountDeletionProvider.get(), setPartnerNicknameProvider.get(), updateUserProvider.get(), calendarSyncSchedulerProvider.get(), subscribeUserChangesProvider.get(), fetchUserProvider.get(), subscribeToThemePreferenceChangesProvider.get(), getThemePreferenceProvider.get(), setThemePreferenceProvider.get(), subscribeCustomColorChangesProvider.get(), getExperimentFlagProvider.get(), intercomServiceProvider.get());
    // Member injection needs the constructed instance, so it has to follow newInstance(); until
    // these three calls finish, the snack and tracking members are not set by this factory, so
    // nothing the constructor runs can rely on them.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * Static entry point used to wire the factory; its twenty parameters are forwarded positionally
   * to the private constructor, so adding a dependency means updating the fields, the constructor,
   * this method and, for constructor dependencies, newInstance() together.
   */
  public static MoreViewModel_Factory create(
      Provider<UploadProfilePicture> uploadProfilePictureProvider,
      Provider<SignOut> signOutProvider, Provider<CreatePasskey> createPasskeyProvider,
      Provider<DeletePasskey> deletePasskeyProvider,
      Provider<DisconnectCouple> disconnectCoupleProvider,
      Provider<RequestAccountDeletion> requestAccountDeletionProvider,
      Provider<SetPartnerNickname> setPartnerNicknameProvider, Provider<UpdateUser> updateUserProvider,
      Provider<CalendarSyncScheduler> calendarSyncSchedulerProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<FetchUser> fetchUserProvider,
      Provider<SubscribeToThemePreferenceChanges> subscribeToThemePreferenceChangesProvider,
      Provider<GetThemePreference> getThemePreferenceProvider,
      Provider<SetThemePreference> setThemePreferenceProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<GetExperimentFlag> getExperimentFlagProvider,
      Provider<IntercomService> intercomServiceProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new MoreViewModel_Factory(uploadProfilePictureProvider, signOutProvider, createPasskeyProvider, deletePasskeyProvider, disconnectCoupleProvider, requestAccountDeletionProvider, setPartnerNicknameProvider, updateUserProvider, calendarSyncSchedulerProvider, subscribeUserChangesProvider, fetchUserProvider, subscribeToThemePreferenceChangesProvider, getThemePreferenceProvider, setThemePreferenceProvider, subscribeCustomColorChangesProvider, getExperimentFlagProvider, intercomServiceProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Calls the constructor with already resolved dependencies and performs no member injection, so
   * a view model made here still needs MoreViewModel_MembersInjector before its snack and tracking
   * members are set.
   */
  public static MoreViewModel newInstance(UploadProfilePicture uploadProfilePicture,
      SignOut signOut, CreatePasskey createPasskey, DeletePasskey deletePasskey,
      DisconnectCouple disconnectCouple, RequestAccountDeletion requestAccountDeletion,
      SetPartnerNickname setPartnerNickname, UpdateUser updateUser,
      CalendarSyncScheduler calendarSyncScheduler, SubscribeUserChanges subscribeUserChanges,
      FetchUser fetchUser,
      SubscribeToThemePreferenceChanges subscribeToThemePreferenceChanges,
      GetThemePreference getThemePreference, SetThemePreference setThemePreference,
      SubscribeCustomColorChanges subscribeCustomColorChanges,
      GetExperimentFlag getExperimentFlag, IntercomService intercomService) {
    return new MoreViewModel(uploadProfilePicture, signOut, createPasskey, deletePasskey, disconnectCouple, requestAccountDeletion, setPartnerNickname, updateUser, calendarSyncScheduler, subscribeUserChanges, fetchUser, subscribeToThemePreferenceChanges, getThemePreference, setThemePreference, subscribeCustomColorChanges, getExperimentFlag, intercomService);
  }
}
