package app.pribedor.v2.presentation.navgraph

import app.pribedor.v2.domain.usecase.analytics.InitAnalytics
import app.pribedor.v2.domain.usecase.app.RegisterPeriodicReplaceLocalNotificationsJob
import app.pribedor.v2.domain.usecase.calendar.CalendarSyncScheduler
import app.pribedor.v2.domain.usecase.calendar.RegisterCalendarUriChangeJob
import app.pribedor.v2.domain.usecase.calendar.RegisterPeriodicCalendarChangeJob
import app.pribedor.v2.domain.usecase.calevent.RefetchEvents
import app.pribedor.v2.domain.usecase.feature.FetchFeatureToggles
import app.pribedor.v2.domain.usecase.updates.FetchAlertEntries
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.ErrorHandler
import app.pribedor.v2.presentation.framework.MviViewModel

// Holds the use cases the view model depends on and the private helpers that
// launch background work such as registering jobs, syncing device events,
// fetching toggles, initialising analytics, updating alert entries and
// refetching events.
internal class MainNavGraphViewModel(
    private val fetchAlertEntries: FetchAlertEntries,
    private val refetchEvents: RefetchEvents,
    private val initAnalytics: InitAnalytics,
    private val fetchFeatureToggles: FetchFeatureToggles,
    private val calendarSyncScheduler: CalendarSyncScheduler,
    private val registerCalendarUriChangeJob: RegisterCalendarUriChangeJob,
    private val registerPeriodicCalendarChangeJob: RegisterPeriodicCalendarChangeJob,
    private val registerPeriodicReplaceLocalNotificationsJob: RegisterPeriodicReplaceLocalNotificationsJob,
) : MviViewModel<MainNavGraphViewState, BaseViewState<MainNavGraphViewState>, MainNavGraphEvent>() {

    /**
     * The three registrations run one after another inside a single launched coroutine, so they
     * start in this order; each passes ErrorHandler.Ignore.
     */
    private fun onRegisterJobs() {
        safeIOLaunch {
            call(registerCalendarUriChangeJob(Unit), errorHandler = ErrorHandler.Ignore)
            call(registerPeriodicCalendarChangeJob(Unit), errorHandler = ErrorHandler.Ignore)
            call(registerPeriodicReplaceLocalNotificationsJob(Unit), errorHandler = ErrorHandler.Ignore)
        }
    }

    /**
     * fullResync is handed to the scheduler unchanged. This call is not wrapped in call(), so no
     * ErrorHandler is given for it.
     */
    private fun onSyncDeviceEvents(fullResync: Boolean) {
        safeIOLaunch {
            calendarSyncScheduler.scheduleCalendarSync(fullResync)
        }
    }

    /**
     * The success block is empty: only the fetch itself matters here, and nothing from its result
     * is written to view state.
     */
    private fun fetchToggles() {
        safeIOLaunch {
            call(fetchFeatureToggles(Unit), errorHandler = ErrorHandler.Ignore) {

            }
        }
    }

    /**
     * Launched with safeLaunch rather than safeIOLaunch, like onFetchUpdateEntries and
     * onRefetchEvents below.
     */
    private fun onInitAnalytics() {
        safeLaunch {
            call(initAnalytics(Unit), errorHandler = ErrorHandler.Ignore) {

            }
        }
    }

    private fun onFetchUpdateEntries() {
        safeLaunch {
            call(fetchAlertEntries(Unit), errorHandler = ErrorHandler.Ignore) {

            }
        }
    }

    private fun onRefetchEvents() {
        safeLaunch {
            call(refetchEvents(Unit), errorHandler = ErrorHandler.Ignore) {

            }
        }
    }
}
