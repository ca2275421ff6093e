/*
 * Intercepts each user sent to a downstream collector and runs two repository calls on it before
 * passing it on.
 */
package app.pribedor.v2.data.repository.user

import app.pribedor.network.api.model.User
import app.pribedor.v2.data.model.user.canTrackMixpanelEvents

import kotlinx.coroutines.flow.FlowCollector

class UserRepositoryGetUserCollector(
    private val collector: FlowCollector<User>,
    private val repository: UserRepository,
) : FlowCollector<User> {
    override suspend fun emit(value: User) {
        // Updates the repository's tracking flag from this user's canTrackMixpanelEvents value
        // before anything else runs.
        repository.trackEventsRepository.updateShouldTrack(value.canTrackMixpanelEvents())
        repository.emitUserChange(value)
        // Runs last, so downstream code sees the user only after both repository calls have
        // returned without throwing.
        collector.emit(value)
    }
}
