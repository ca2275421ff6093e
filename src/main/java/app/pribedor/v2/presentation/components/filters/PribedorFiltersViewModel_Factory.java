/*
 * Builds PribedorFiltersViewModel for Dagger from eight providers. Five use cases, for filters,
 * user changes and custom colours, are resolved and passed to the constructor. The three snack and
 * analytics members are then set through MvvmViewModel_MembersInjector. create() only captures the
 * providers, so all resolution happens inside get(), where each provider is read once per call.
 */
package app.pribedor.v2.presentation.components.filters;

import app.pribedor.v2.domain.usecase.analytics.TrackEvent;
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges;
import app.pribedor.v2.domain.usecase.filters.FetchAllFilters;
import app.pribedor.v2.domain.usecase.filters.SetFilterState;
import app.pribedor.v2.domain.usecase.filters.SubscribeFilterChanges;
import app.pribedor.v2.domain.usecase.snack.ClearSnackNotifications;
import app.pribedor.v2.domain.usecase.snack.QueueSnackNotification;
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges;
import app.pribedor.v2.presentation.framework.MvvmViewModel_MembersInjector;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a new PribedorFiltersViewModel on every get(). Five use cases go to the constructor and
 * three are set afterwards.
 */
public final class PribedorFiltersViewModel_Factory implements Factory<PribedorFiltersViewModel> {
    /**
     * The first five providers feed the constructor in this declared order; the last three feed
     * member injection.
     */
    private final Provider<SubscribeFilterChanges> subscribeFilterChangesProvider;

    private final Provider<FetchAllFilters> fetchAllFiltersProvider;

    private final Provider<SetFilterState> setFilterStateProvider;

    private final Provider<SubscribeUserChanges> subscribeUserChangesProvider;

    private final Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider;

    /**
     * These three match the ones in PribedorFiltersViewModel_MembersInjector, whose steps get()
     * repeats inline instead of calling that class.
     */
    private final Provider<QueueSnackNotification> queueSnackNotificationProvider;

    private final Provider<ClearSnackNotifications> clearSnackNotificationsProvider;

    private final Provider<TrackEvent> trackEventProvider;

    private PribedorFiltersViewModel_Factory(Provider<SubscribeFilterChanges> subscribeFilterChangesProvider,
        Provider<FetchAllFilters> fetchAllFiltersProvider,
        Provider<SetFilterState> setFilterStateProvider,
        Provider<SubscribeUserChanges> subscribeUserChangesProvider,
        Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
        Provider<QueueSnackNotification> queueSnackNotificationProvider,
        Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
        Provider<TrackEvent> trackEventProvider) {
        this.subscribeFilterChangesProvider = subscribeFilterChangesProvider;
        this.fetchAllFiltersProvider = fetchAllFiltersProvider;
        this.setFilterStateProvider = setFilterStateProvider;
        this.subscribeUserChangesProvider = subscribeUserChangesProvider;
        this.subscribeCustomColorChangesProvider = subscribeCustomColorChangesProvider;
        this.queueSnackNotificationProvider = queueSnackNotificationProvider;
        this.clearSnackNotificationsProvider = clearSnackNotificationsProvider;
        this.trackEventProvider = trackEventProvider;
    }

    @Override
    public PribedorFiltersViewModel get() {
        // Java evaluates arguments left to right, so subscribeFilterChangesProvider is asked first
        // and subscribeCustomColorChangesProvider last. If one of them throws, the later providers
        // are never asked and no view model is built.
        PribedorFiltersViewModel instance = newInstance(subscribeFilterChangesProvider.get(), fetchAllFiltersProvider.get(), setFilterStateProvider.get(), subscribeUserChangesProvider.get(), subscribeCustomColorChangesProvider.get());
        // Members come after construction, so the constructor runs without them. If any of these
        // three providers throws, the partly filled instance is discarded instead of returned.
        MvvmViewModel_MembersInjector.injectQueueSnackNotification(instance, queueSnackNotificationProvider.get());
        MvvmViewModel_MembersInjector.injectClearSnackNotifications(instance, clearSnackNotificationsProvider.get());
        MvvmViewModel_MembersInjector.injectTrackEvent(instance, trackEventProvider.get());
        return instance;
    }

    /**
     * No provider is read here. A null provider passes through and only fails with a
     * NullPointerException when get() calls it.
     */
    public static PribedorFiltersViewModel_Factory create(
        Provider<SubscribeFilterChanges> subscribeFilterChangesProvider,
        Provider<FetchAllFilters> fetchAllFiltersProvider,
        Provider<SetFilterState> setFilterStateProvider,
        Provider<SubscribeUserChanges> subscribeUserChangesProvider,
        Provider<SubscribeCustomColorChanges> subscribeCustomColorChangesProvider,
        Provider<QueueSnackNotification> queueSnackNotificationProvider,
        Provider<ClearSnackNotifications> clearSnackNotificationsProvider,
        Provider<TrackEvent> trackEventProvider) {
        return new PribedorFiltersViewModel_Factory(subscribeFilterChangesProvider, fetchAllFiltersProvider, setFilterStateProvider, subscribeUserChangesProvider, subscribeCustomColorChangesProvider, queueSnackNotificationProvider, clearSnackNotificationsProvider, trackEventProvider);
    }

    /**
     * Argument order must follow the PribedorFiltersViewModel constructor. No members are injected on
     * this path.
     */
    public static PribedorFiltersViewModel newInstance(SubscribeFilterChanges subscribeFilterChanges,
        FetchAllFilters fetchAllFilters, SetFilterState setFilterState,
        SubscribeUserChanges subscribeUserChanges, SubscribeCustomColorChanges subscribeCustomColorChanges) {
        // Both get() and direct callers go through this one constructor call, so the five use
        // cases reach the view model the same way on either path.
        return new PribedorFiltersViewModel(subscribeFilterChanges, fetchAllFilters, setFilterState, subscribeUserChanges, subscribeCustomColorChanges);
    }
}
