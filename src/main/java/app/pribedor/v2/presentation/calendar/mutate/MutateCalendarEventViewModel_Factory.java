/*
 * Builds MutateCalendarEventViewModel instances for Dagger from seventeen providers stored by
 * create(). Each get() resolves fourteen of them for the constructor through newInstance(). It
 * then resolves the snack-queueing, snack-clearing and tracking providers and passes their values
 * to MvvmViewModel_MembersInjector. Because those three calls come after construction, nothing
 * they supply is available inside the view model's constructor. newInstance() can also be called
 * on its own with resolved use cases, in which case no member injection happens.
 */
package app.pribedor.v2.presentation.calendar.mutate;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.app.GetHasSeenAppReviewPrompt;
import app.pribedor.v2.domain.usecase.app.SetHasSeenAppReviewPrompt;
import app.pribedor.v2.domain.usecase.calevent.DeleteEvent;
import app.pribedor.v2.domain.usecase.calevent.GetEvent;
import app.pribedor.v2.domain.usecase.calevent.SaveEvent;
import app.pribedor.v2.domain.usecase.calevent.SaveKeyDate;
import app.pribedor.v2.domain.usecase.calevent.ValidateSaveEvent;
import app.pribedor.v2.domain.usecase.calrecurrevent.DeleteRecurringEvent;
import app.pribedor.v2.domain.usecase.category.GetCategory;
import app.pribedor.v2.domain.usecase.couple.GetCoupleSpecialDate;
import app.pribedor.v2.domain.usecase.couple.SubscribeCouple;
import app.pribedor.v2.domain.usecase.image.UploadImageUseCase;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.timezone.GetTimezoneLocation;
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Holds only final provider references, so a single factory can produce any number of independent
 * view models.
 */
public final class MutateCalendarEventViewModel_Factory implements Factory<MutateCalendarEventViewModel> {
  /**
   * The first fourteen providers, saveEventProvider through getCoupleSpecialDateProvider, line up
   * one-to-one with the constructor parameters in declaration order.
   */
  private final Provider<SaveEvent> saveEventProvider;

  private final Provider<SaveKeyDate> saveKeyDateProvider;

  private final Provider<GetEvent> getEventProvider;

  private final Provider<SubscribeUserChanges> subscribeUserChangesProvider;

  private final Provider<ValidateSaveEvent> validateSaveEventProvider;

  private final Provider<GetTimezoneLocation> getTimezoneLocationProvider;

  private final Provider<GetCategory> getCategoryProvider;

  private final Provider<GetHasSeenAppReviewPrompt> hasSeenAppReviewPromptProvider;

  private final Provider<SetHasSeenAppReviewPrompt> setHasSeenAppReviewPromptProvider;

  private final Provider<UploadImageUseCase> uploadImageUseCaseProvider;

  private final Provider<SubscribeCouple> subscribeCoupleProvider;

  private final Provider<DeleteEvent> deleteEventProvider;

  private final Provider<DeleteRecurringEvent> deleteRecurringEventProvider;

  private final Provider<GetCoupleSpecialDate> getCoupleSpecialDateProvider;

  /**
   * This provider and the two after it never reach the constructor; get() uses them only for
   * member injection once the instance exists.
   */
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private so construction goes through create(); all seventeen parameter types differ, so
   * swapping two arguments is a compile error, not a silent miswiring.
   */
  private MutateCalendarEventViewModel_Factory(Provider<SaveEvent> saveEventProvider,
      Provider<SaveKeyDate> saveKeyDateProvider, Provider<GetEvent> getEventProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<ValidateSaveEvent> validateSaveEventProvider,
      Provider<GetTimezoneLocation> getTimezoneLocationProvider,
      Provider<GetCategory> getCategoryProvider,
      Provider<GetHasSeenAppReviewPrompt> hasSeenAppReviewPromptProvider,
      Provider<SetHasSeenAppReviewPrompt> setHasSeenAppReviewPromptProvider,
      Provider<UploadImageUseCase> uploadImageUseCaseProvider,
      Provider<SubscribeCouple> subscribeCoupleProvider, Provider<DeleteEvent> deleteEventProvider,
      Provider<DeleteRecurringEvent> deleteRecurringEventProvider,
      Provider<GetCoupleSpecialDate> getCoupleSpecialDateProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.saveEventProvider = saveEventProvider;
    this.saveKeyDateProvider = saveKeyDateProvider;
    this.getEventProvider = getEventProvider;
    this.subscribeUserChangesProvider = subscribeUserChangesProvider;
    this.validateSaveEventProvider = validateSaveEventProvider;
    this.getTimezoneLocationProvider = getTimezoneLocationProvider;
    this.getCategoryProvider = getCategoryProvider;
    this.hasSeenAppReviewPromptProvider = hasSeenAppReviewPromptProvider;
    this.setHasSeenAppReviewPromptProvider = setHasSeenAppReviewPromptProvider;
    this.uploadImageUseCaseProvider = uploadImageUseCaseProvider;
    this.subscribeCoupleProvider = subscribeCoupleProvider;
    this.deleteEventProvider = deleteEventProvider;
    this.deleteRecurringEventProvider = deleteRecurringEventProvider;
    this.getCoupleSpecialDateProvider = getCoupleSpecialDateProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  /**
   * Each call resolves all seventeen providers exactly once and returns a new view model; whether
   * the underlying use cases are shared across calls depends on how their providers are bound.
   */
  @Override
  public MutateCalendarEventViewModel get() {
    // Values are resolved left to right in constructor order: for example, the first is the
    // save-event use case, the fifth the save validation and the fourteenth the couple
    // special-date lookup. If any provider throws, no instance is created.
    MutateCalendarEventViewModel instance = newInstance(saveEventProvider.get(), saveKeyDateProvider.get(), getEventProvider.get(), subscribeUserChangesProvider.get(), validateSaveEventProvider.get(), getTimezoneLocationProvider.get(), getCategoryProvider.get(), hasSeenAppReviewPromptProvider.get(), setHasSeenAppReviewPromptProvider.get(), uploadImageUseCaseProvider.get(), subscribeCoupleProvider.get(), deleteEventProvider.get(), deleteRecurringEventProvider.get(), getCoupleSpecialDateProvider.get());
    // Runs only after the constructor has returned, in queue, clear, track order; if one of these
    // providers throws, the partly injected instance is discarded rather than returned.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * Stores the seventeen providers without resolving any, so wiring the factory causes no use case
   * to be created.
   */
  public static MutateCalendarEventViewModel_Factory create(Provider<SaveEvent> saveEventProvider,
      Provider<SaveKeyDate> saveKeyDateProvider, Provider<GetEvent> getEventProvider,
      Provider<SubscribeUserChanges> subscribeUserChangesProvider,
      Provider<ValidateSaveEvent> validateSaveEventProvider,
      Provider<GetTimezoneLocation> getTimezoneLocationProvider,
      Provider<GetCategory> getCategoryProvider,
      Provider<GetHasSeenAppReviewPrompt> hasSeenAppReviewPromptProvider,
      Provider<SetHasSeenAppReviewPrompt> setHasSeenAppReviewPromptProvider,
      Provider<UploadImageUseCase> uploadImageUseCaseProvider,
      Provider<SubscribeCouple> subscribeCoupleProvider, Provider<DeleteEvent> deleteEventProvider,
      Provider<DeleteRecurringEvent> deleteRecurringEventProvider,
      Provider<GetCoupleSpecialDate> getCoupleSpecialDateProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new MutateCalendarEventViewModel_Factory(saveEventProvider, saveKeyDateProvider, getEventProvider, subscribeUserChangesProvider, validateSaveEventProvider, getTimezoneLocationProvider, getCategoryProvider, hasSeenAppReviewPromptProvider, setHasSeenAppReviewPromptProvider, uploadImageUseCaseProvider, subscribeCoupleProvider, deleteEventProvider, deleteRecurringEventProvider, getCoupleSpecialDateProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Calls the constructor directly with fourteen resolved use cases and skips member injection, so
   * a direct caller must provide the snack and tracking members itself.
   */
  public static MutateCalendarEventViewModel newInstance(SaveEvent saveEvent,
      SaveKeyDate saveKeyDate, GetEvent getEvent, SubscribeUserChanges subscribeUserChanges,
      ValidateSaveEvent validateSaveEvent, GetTimezoneLocation getTimezoneLocation,
      GetCategory getCategory, GetHasSeenAppReviewPrompt hasSeenAppReviewPrompt,
      SetHasSeenAppReviewPrompt setHasSeenAppReviewPrompt, UploadImageUseCase uploadImageUseCase,
      SubscribeCouple subscribeCouple, DeleteEvent deleteEvent,
      DeleteRecurringEvent deleteRecurringEvent, GetCoupleSpecialDate getCoupleSpecialDate) {
    return new MutateCalendarEventViewModel(saveEvent, saveKeyDate, getEvent, subscribeUserChanges, validateSaveEvent, getTimezoneLocation, getCategory, hasSeenAppReviewPrompt, setHasSeenAppReviewPrompt, uploadImageUseCase, subscribeCouple, deleteEvent, deleteRecurringEvent, getCoupleSpecialDate);
  }
}
