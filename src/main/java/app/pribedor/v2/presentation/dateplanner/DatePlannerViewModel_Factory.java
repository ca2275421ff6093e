/*
 * Builds DatePlannerViewModel instances for Dagger: eight use-case providers feed the constructor
 * through newInstance, then three more providers fill the snack-notification and tracking fields
 * through MvvmViewModel_MembersInjector. create only wraps the eleven providers, and nothing is
 * fetched from them until get runs. Each get call asks every provider once, so whether
 * dependencies are shared or fresh is decided by those providers, not here. Constructor arguments
 * and injected fields are handled in separate steps because the last three are fields on the
 * MvvmViewModel base class, not constructor parameters.
 */
package app.pribedor.v2.presentation.dateplanner;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.calevent.GetDateMemories;
import app.pribedor.v2.domain.usecase.category.SubscribeCategoryChanges;
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges;
import app.pribedor.v2.domain.usecase.dateplanner.FetchDatePlannerState;
import app.pribedor.v2.domain.usecase.dateplanner.SubscribeBucketedDatePlannerSlotChanges;
import app.pribedor.v2.domain.usecase.dateplanner.SubscribeDatePlannerStateChanges;
import app.pribedor.v2.domain.usecase.dateplanner.UpdateDateFrequencyRule;
import app.pribedor.v2.domain.usecase.dateplanner.UploadDatePlannerImage;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DatePlannerViewModel_Factory implements Factory<DatePlannerViewModel> {
  /**
   * Fields hold providers rather than values, so building the factory creates none of the use
   * cases.
   */
  private final Provider<SubscribeDatePlannerStateChanges> subscribeDatePlannerStateChangesProvider;

  private final Provider<SubscribeBucketedDatePlannerSlotChanges> subscribeBucketedDatePlannerSlotChangesProvider;

  private final Provider<FetchDatePlannerState> fetchDatePlannerStateProvider;

  private final Provider<UploadDatePlannerImage> uploadDatePlannerImageProvider;

  private final Provider<UpdateDateFrequencyRule> updateDateFrequencyRuleProvider;

  private final Provider<SubscribeCategoryChanges> subscribeCategoryChangesProvider;

  private final Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider;

  private final Provider<GetDateMemories> getDateMemoriesProvider;

  /**
   * This and the next two providers are never passed to the constructor; get uses them only for
   * field injection after the object exists.
   */
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private so instances come only through create, which passes all eleven providers positionally;
   * keep the parameter order here in step with create.
   */
  private DatePlannerViewModel_Factory(
      Provider<SubscribeDatePlannerStateChanges> subscribeDatePlannerStateChangesProvider,
      Provider<SubscribeBucketedDatePlannerSlotChanges> subscribeBucketedDatePlannerSlotChangesProvider,
      Provider<FetchDatePlannerState> fetchDatePlannerStateProvider,
      Provider<UploadDatePlannerImage> uploadDatePlannerImageProvider,
      Provider<UpdateDateFrequencyRule> updateDateFrequencyRuleProvider,
      Provider<SubscribeCategoryChanges> subscribeCategoryChangesProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<GetDateMemories> getDateMemoriesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.subscribeDatePlannerStateChangesProvider = subscribeDatePlannerStateChangesProvider;
    this.subscribeBucketedDatePlannerSlotChangesProvider = subscribeBucketedDatePlannerSlotChangesProvider;
    this.fetchDatePlannerStateProvider = fetchDatePlannerStateProvider;
    this.uploadDatePlannerImageProvider = uploadDatePlannerImageProvider;
    this.updateDateFrequencyRuleProvider = updateDateFrequencyRuleProvider;
    this.subscribeCategoryChangesProvider = subscribeCategoryChangesProvider;
    this.subscribeCustomColorChangesProvider = subscribeCustomColorChangesProvider;
    this.getDateMemoriesProvider = getDateMemoriesProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public DatePlannerViewModel get() {
    // The order is required: the object must exist before its base-class fields can be assigned,
    // so newInstance runs first and the three inject calls follow. Code inside the
    // DatePlannerViewModel constructor therefore runs before this factory has set
    // queueSnackNotification, clearSnackNotifications and trackEvent.
    DatePlannerViewModel instance = newInstance(subscribeDatePlannerStateChangesProvider.get(), subscribeBucketedDatePlannerSlotChangesProvider.get(), fetchDatePlannerStateProvider.get(), uploadDatePlannerImageProvider.get(), updateDateFrequencyRuleProvider.get(), subscribeCategoryChangesProvider.get(), subscribeCustomColorChangesProvider.get(), getDateMemoriesProvider.get());
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    // Nothing is cached here; every get call constructs a new view model.
    return instance;
  }

  /**
   * Static entry point for wiring the factory; it does no checks, so a null provider shows up only
   * as a NullPointerException when get first calls it.
   */
  public static DatePlannerViewModel_Factory create(
      Provider<SubscribeDatePlannerStateChanges> subscribeDatePlannerStateChangesProvider,
      Provider<SubscribeBucketedDatePlannerSlotChanges> subscribeBucketedDatePlannerSlotChangesProvider,
      Provider<FetchDatePlannerState> fetchDatePlannerStateProvider,
      Provider<UploadDatePlannerImage> uploadDatePlannerImageProvider,
      Provider<UpdateDateFrequencyRule> updateDateFrequencyRuleProvider,
      Provider<SubscribeCategoryChanges> subscribeCategoryChangesProvider,
      Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
      Provider<GetDateMemories> getDateMemoriesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new DatePlannerViewModel_Factory(subscribeDatePlannerStateChangesProvider, subscribeBucketedDatePlannerSlotChangesProvider, fetchDatePlannerStateProvider, uploadDatePlannerImageProvider, updateDateFrequencyRuleProvider, subscribeCategoryChangesProvider, subscribeCustomColorChangesProvider, getDateMemoriesProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Constructs the view model from already resolved dependencies without setting the three
   * base-class fields, so a caller using this directly must run member injection itself, for
   * example through DatePlannerViewModel_MembersInjector.injectMembers.
   */
  public static DatePlannerViewModel newInstance(
      SubscribeDatePlannerStateChanges subscribeDatePlannerStateChanges,
      SubscribeBucketedDatePlannerSlotChanges subscribeBucketedDatePlannerSlotChanges,
      FetchDatePlannerState fetchDatePlannerState, UploadDatePlannerImage uploadDatePlannerImage,
      UpdateDateFrequencyRule updateDateFrequencyRule,
      SubscribeCategoryChanges subscribeCategoryChanges,
      SubscribeCustomColorChanges subscribeCustomColorChanges, GetDateMemories getDateMemories) {
    return new DatePlannerViewModel(subscribeDatePlannerStateChanges, subscribeBucketedDatePlannerSlotChanges, fetchDatePlannerState, uploadDatePlannerImage, updateDateFrequencyRule, subscribeCategoryChanges, subscribeCustomColorChanges, getDateMemories);
  }
}
