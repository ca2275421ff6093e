/*
 * Builds CategorySelectionViewModel objects for Dagger. get() takes a SubscribeCategoryChanges and
 * a SaveCategories from their providers and passes them to the constructor through newInstance. It
 * then sets the inherited MvvmViewModel members for queueing snacks, clearing snacks and tracking
 * events through MvvmViewModel_MembersInjector. No dependency is cached here, so each get() call
 * asks every provider again.
 */
package app.pribedor.v2.presentation.components.category;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.category.SaveCategories;
import app.pribedor.v2.domain.usecase.category.SubscribeCategoryChanges;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CategorySelectionViewModel_Factory implements Factory<CategorySelectionViewModel> {
  private final Provider<SubscribeCategoryChanges> subscribeCategoryChangesProvider;

  private final Provider<SaveCategories> saveCategoriesProvider;

  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  private CategorySelectionViewModel_Factory(
      Provider<SubscribeCategoryChanges> subscribeCategoryChangesProvider,
      Provider<SaveCategories> saveCategoriesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.subscribeCategoryChangesProvider = subscribeCategoryChangesProvider;
    this.saveCategoriesProvider = saveCategoriesProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public CategorySelectionViewModel get() {
    // Constructor arguments come first and the inherited members are set only after construction,
    // so the constructor cannot use the snack or tracking members.
    CategorySelectionViewModel instance = newInstance(subscribeCategoryChangesProvider.get(), saveCategoriesProvider.get());
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    // CategorySelectionViewModel_MembersInjector.injectMembers repeats these three setters in this
    // order, so a change to the inherited members affects both places.
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * Keeps the providers without resolving them; resolution happens in get().
   */
  public static CategorySelectionViewModel_Factory create(
      Provider<SubscribeCategoryChanges> subscribeCategoryChangesProvider,
      Provider<SaveCategories> saveCategoriesProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new CategorySelectionViewModel_Factory(subscribeCategoryChangesProvider, saveCategoriesProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Calls the constructor directly with the two use cases and leaves the inherited members unset;
   * get() fills them in afterwards.
   */
  public static CategorySelectionViewModel newInstance(
      SubscribeCategoryChanges subscribeCategoryChanges, SaveCategories saveCategories) {
    return new CategorySelectionViewModel(subscribeCategoryChanges, saveCategories);
  }
}
