/*
 * Builds WithFeatureToggleViewModel for Dagger. get() resolves the feature-toggle subscription use
 * case for the constructor, then sets the three snack and analytics members through
 * MvvmViewModel_MembersInjector. create() only stores the four providers, so nothing is resolved
 * until get() runs, and every get() call builds a new view model.
 */
package app.pribedor.v2.presentation.components.feature;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.feature.SubscribeFeatureToggleChanges;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WithFeatureToggleViewModel_Factory implements Factory<WithFeatureToggleViewModel> {
    /**
     * This is the only provider whose value reaches the constructor. The other three feed member
     * injection after construction.
     */
    private final Provider<SubscribeFeatureToggleChanges> subscribeFeatureToggleChangesProvider;

    private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

    private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

    private final Provider<TrackEvent> trackEventProvider;

    private WithFeatureToggleViewModel_Factory(
        Provider<SubscribeFeatureToggleChanges> subscribeFeatureToggleChangesProvider,
        Provider<QueueSnackNotification> queueSnackNotificationProvider,
        Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
        Provider<TrackEvent> trackEventProvider) {
        this.subscribeFeatureToggleChangesProvider = subscribeFeatureToggleChangesProvider;
        this.queueSnackNotificationProvider = queueSnackNotificationProvider;
        this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
        this.trackEventProvider = trackEventProvider;
    }

    @Override
    public WithFeatureToggleViewModel get() {
        // Construction comes first so the members can be set on a live object, which means they
        // are still unset while the constructor runs. If this provider throws, no instance is
        // built.
        WithFeatureToggleViewModel instance = newInstance(subscribeFeatureToggleChangesProvider.get());
        // Members are set in the order queue, clear, track. If a later provider throws, the partly
        // filled instance is dropped rather than returned.
        MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
        MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
        MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
        return instance;
    }

    /**
     * No provider is read here. A null provider is accepted and only fails with a
     * NullPointerException once get() calls it.
     */
    public static WithFeatureToggleViewModel_Factory create(
        Provider<SubscribeFeatureToggleChanges> subscribeFeatureToggleChangesProvider,
        Provider<QueueSnackNotification> queueSnackNotificationProvider,
        Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
        Provider<TrackEvent> trackEventProvider) {
        return new WithFeatureToggleViewModel_Factory(subscribeFeatureToggleChangesProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
    }

    /**
     * Runs the constructor alone, so the three inherited members stay unset unless a
     * MembersInjector is applied afterwards.
     */
    public static WithFeatureToggleViewModel newInstance(SubscribeFeatureToggleChanges subscribeFeatureToggleChanges) {
        return new WithFeatureToggleViewModel(subscribeFeatureToggleChanges);
    }
}
