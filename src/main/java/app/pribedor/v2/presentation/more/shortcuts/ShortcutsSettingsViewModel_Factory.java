/*
 * Builds ShortcutsSettingsViewModel instances for Dagger. The six providers passed to create are
 * kept in fields, and each get call pulls a value from every one of them. Three of those values go
 * to the constructor through newInstance. The other three are set afterwards through
 * MvvmViewModel_MembersInjector, so construction always comes before member injection. Nothing is
 * cached here, so each get builds a separate view model, and each provider decides whether the
 * object it returns is shared or new.
 */
package app.pribedor.v2.presentation.more.shortcuts;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.shortcuts.SaveShortcuts;
import app.pribedor.v2.domain.usecase.shortcuts.SubscribeAvailableShortcutChanges;
import app.pribedor.v2.domain.usecase.shortcuts.SubscribeSavedShortcuts;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShortcutsSettingsViewModel_Factory implements Factory<ShortcutsSettingsViewModel> {
  /**
   * Constructor dependencies: this provider and the next two are resolved in get before the view
   * model exists.
   */
  private final Provider<SubscribeAvailableShortcutChanges> subscribeAvailableShortcutChangesProvider;

  private final Provider<SubscribeSavedShortcuts> subscribeSavedShortcutsProvider;

  private final Provider<SaveShortcuts> saveShortcutsProvider;

  /**
   * Member-injection dependencies: this provider and the next two are resolved only after the
   * constructor returns. Their values are written through MvvmViewModel_MembersInjector.
   */
  private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

  private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

  private final Provider<TrackEvent> trackEventProvider;

  /**
   * Private, so instances come only from create. It stores the providers without calling them, so
   * no dependency is resolved before get.
   */
  private ShortcutsSettingsViewModel_Factory(
      Provider<SubscribeAvailableShortcutChanges> subscribeAvailableShortcutChangesProvider,
      Provider<SubscribeSavedShortcuts> subscribeSavedShortcutsProvider,
      Provider<SaveShortcuts> saveShortcutsProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    this.subscribeAvailableShortcutChangesProvider = subscribeAvailableShortcutChangesProvider;
    this.subscribeSavedShortcutsProvider = subscribeSavedShortcutsProvider;
    this.saveShortcutsProvider = saveShortcutsProvider;
    this.queueSnackNotificationProvider = queueSnackNotificationProvider;
    this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
    this.trackEventProvider = trackEventProvider;
  }

  @Override
  public ShortcutsSettingsViewModel get() {
    // Arguments are positional and follow the constructor's parameter order: available-shortcut
    // changes, saved shortcuts, then save.
    ShortcutsSettingsViewModel instance = newInstance(subscribeAvailableShortcutChangesProvider.get(), subscribeSavedShortcutsProvider.get(), saveShortcutsProvider.get());
    // Runs after construction, so the three injected members are not yet set while the constructor
    // executes. Code in the constructor cannot rely on them.
    MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
    MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
    MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    return instance;
  }

  /**
   * Wraps the providers without resolving any of them. Every later get on the returned factory
   * builds a new view model.
   */
  public static ShortcutsSettingsViewModel_Factory create(
      Provider<SubscribeAvailableShortcutChanges> subscribeAvailableShortcutChangesProvider,
      Provider<SubscribeSavedShortcuts> subscribeSavedShortcutsProvider,
      Provider<SaveShortcuts> saveShortcutsProvider,
      Provider<QueueSnackNotification> queueSnackNotificationProvider,
      Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
      Provider<TrackEvent> trackEventProvider) {
    return new ShortcutsSettingsViewModel_Factory(subscribeAvailableShortcutChangesProvider, subscribeSavedShortcutsProvider, saveShortcutsProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
  }

  /**
   * Constructs the view model from dependencies that are already resolved. A caller using this
   * directly gets an instance on which the three injector calls in get have not run.
   */
  public static ShortcutsSettingsViewModel newInstance(
      SubscribeAvailableShortcutChanges subscribeAvailableShortcutChanges,
      SubscribeSavedShortcuts subscribeSavedShortcuts, SaveShortcuts saveShortcuts) {
    return new ShortcutsSettingsViewModel(subscribeAvailableShortcutChanges, subscribeSavedShortcuts, saveShortcuts);
  }
}
