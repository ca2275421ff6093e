/*
 * Wraps an upstream event flow so every emission goes through MarkSeenMappedCollector, which
 * replaces the event in the repository first.
 */
package app.pribedor.v2.data.repository.calendar

import app.pribedor.network.api.model.UserCalendarEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MarkSeenMappedFlow(
    private val upstream: Flow<UserCalendarEvent>,
    private val repository: EventRepository
) : Flow<UserCalendarEvent> {

    override suspend fun collect(collector: FlowCollector<UserCalendarEvent>) {
        // Each collect call starts a new upstream collection with a new wrapper.
        upstream.collect(MarkSeenMappedCollector<UserCalendarEvent>(collector, repository))
    }
}
