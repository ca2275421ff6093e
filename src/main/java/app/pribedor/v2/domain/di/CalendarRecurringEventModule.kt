/*
 * Wires the two recurring-event use cases into the Dagger graph, each built once per component
 * because of @Singleton. Both take the recurring-event and event repository bindings. Deletion
 * also takes the FetchKeyDates use case, and responding takes SaveEvent and GetEvent, so those
 * bindings must resolve in whatever component installs this module.
 */
package app.pribedor.v2.domain.di

import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.data.repository.calendar.RecurringEventRepository
import app.pribedor.v2.domain.usecase.calevent.FetchKeyDates
import app.pribedor.v2.domain.usecase.calevent.GetEvent
import app.pribedor.v2.domain.usecase.calevent.SaveEvent
import app.pribedor.v2.domain.usecase.calrecurrevent.DeleteRecurringEvent
import app.pribedor.v2.domain.usecase.calrecurrevent.RespondRecurringEvent

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class CalendarRecurringEventModule {

    @Provides
    @Singleton
    fun provideDeleteRecurringEvent(
        repository: RecurringEventRepository,
        eventRepository: EventRepository,
        fetchKeyDates: FetchKeyDates,
    ): DeleteRecurringEvent {
        return (
            DeleteRecurringEvent(
                repository = repository,
                eventRepository = eventRepository,
                fetchKeyDates = fetchKeyDates,
            )
        )
    }

    /**
     * Arguments are passed by name, so listing saveEvent before eventRepository here has no effect
     * on which constructor parameter each one fills.
     */
    @Provides
    @Singleton
    fun provideRespondRecurringEvent(
        repository: RecurringEventRepository,
        saveEvent: SaveEvent,
        eventRepository: EventRepository,
        getEvent: GetEvent,
    ): RespondRecurringEvent {
        return (
            RespondRecurringEvent(
                repository = repository,
                eventRepository = eventRepository,
                saveEvent = saveEvent,
                getEvent = getEvent,
            )
        )
    }
}
