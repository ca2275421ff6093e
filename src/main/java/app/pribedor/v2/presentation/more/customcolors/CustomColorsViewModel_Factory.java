/*
 * Builds CustomColorsViewModel objects for Dagger. It holds seven providers and passes four of
 * them to the constructor: custom color change subscription, color saving, user change
 * subscription and preview day generation. It then sets snack queueing, snack clearing and event
 * tracking through MvvmViewModel_MembersInjector. Construction always precedes injection, so the
 * constructor runs before those three values are set by this path. Only providers are stored, and
 * each dependency is fetched anew on every get() call.
 */
package app.pribedor.v2.presentation.more.customcolors;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.customcolors.GeneratePreviewCalendarDay;
import app.pribedor.v2.domain.usecase.customcolors.SaveCustomColor;
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The constructor is private, so instances come only from create. Each get() call builds a fresh
 * view model, and the factory keeps none of them.
 */
public final class CustomColorsViewModel_Factory implements Factory<CustomColorsViewModel> {
  /**
   * The first four providers feed the constructor, and the last three feed member injection in
   * get().
   */
  private final Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider;

  private final Provider<SaveCustomColor> saveCustomColorProvider;

  private final Provider<SubscribeUserChanges> subscribeUserChangesProvider;

  private final Provider<GeneratePreviewCalendarDay> generatePreviewCalendarDayProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs.
   */
  private CustomColorsViewModel_Factory(
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<SaveCustomColor> saveCustomColorProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<GeneratePreviewCalendarDay> generatePreviewCalendarDayProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.subscribeCustomColorChangesProvider = subscribeCustomColorChangesProvider;
    this.saveCustomColorProvider = saveCustomColorProvider;
    this.subscribeUserChangesProvider = subscribeUserChangesProvider;
    this.generatePreviewCalendarDayProvider = generatePreviewCalendarDayProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public CustomColorsViewModel get() {
    // The arguments are evaluated left to right, from SubscribeCustomColorChanges to
    // GeneratePreviewCalendarDay. A provider that throws here stops the build before any view
    // model exists.
    CustomColorsViewModel instance = newInstance(subscribeCustomColorChangesProvider.get(), saveCustomColorProvider.get(), subscribeUserChangesProvider.get(), generatePreviewCalendarDayProvider.get());
    // Injection follows the finished constructor. An exception from one of these three providers
    // means the partly injected instance is never returned.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * Takes the seven providers in the private constructor's order and passes them straight through.
   */
  public static CustomColorsViewModel_Factory create(
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<SaveCustomColor> saveCustomColorProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<GeneratePreviewCalendarDay> generatePreviewCalendarDayProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new CustomColorsViewModel_Factory(subscribeCustomColorChangesProvider, saveCustomColorProvider, subscribeUserChangesProvider, generatePreviewCalendarDayProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Creates a view model with only its constructor dependencies. The three members that get()
   * injects are not set here, so a direct caller must inject them itself, for example with
   * CustomColorsViewModel_MembersInjector.
   */
  public static CustomColorsViewModel newInstance(
      SubscribeCustomColorChanges subscribeCustomColorChanges, SaveCustomColor saveCustomColor,
      SubscribeUserChanges subscribeUserChanges,
      GeneratePreviewCalendarDay generatePreviewCalendarDay) {
    return new CustomColorsViewModel(subscribeCustomColorChanges, saveCustomColor, subscribeUserChanges, generatePreviewCalendarDay);
  }
}
