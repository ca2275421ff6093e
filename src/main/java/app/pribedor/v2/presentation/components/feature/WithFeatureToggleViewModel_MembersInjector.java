/*
 * Fills the three members that WithFeatureToggleViewModel inherits from MvvmViewModel, on an
 * instance built elsewhere. create() fixes one provider per member. Each injectMembers call reads
 * every provider again and passes the values to the static setters of
 * MvvmViewModel_MembersInjector. These are the same three steps the view model factory runs inline
 * after construction.
 */
package app.pribedor.v2.presentation.components.feature;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class WithFeatureToggleViewModel_MembersInjector implements MembersInjector<WithFeatureToggleViewModel> {
    /**
     * Only the inherited members have providers here, because the feature-toggle use case goes
     * through the constructor instead.
     */
    private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

    private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

    private final Provider<TrackEvent> trackEventProvider;

    private WithFeatureToggleViewModel_MembersInjector(
        Provider<QueueSnackNotification> queueSnackNotificationProvider,
        Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
        Provider<TrackEvent> trackEventProvider) {
        this.queueSnackNotificationProvider = queueSnackNotificationProvider;
        this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
        this.trackEventProvider = trackEventProvider;
    }

    @Override
    public void injectMembers(WithFeatureToggleViewModel instance) {
        // The order is queue, clear, track. If a later provider throws, the earlier members are
        // already set and the instance is left partly injected.
        MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
        MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
        MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
    }

    /**
     * The constructor is private, so this is the one way to obtain the injector, and callers see
     * it only as the MembersInjector interface.
     */
    public static MembersInjector<WithFeatureToggleViewModel> create(
        Provider<QueueSnackNotification> queueSnackNotificationProvider,
        Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
        Provider<TrackEvent> trackEventProvider) {
        return new WithFeatureToggleViewModel_MembersInjector(queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
    }
}
