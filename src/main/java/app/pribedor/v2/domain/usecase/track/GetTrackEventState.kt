package app.pribedor.v2.domain.usecase.track

import app.pribedor.v2.data.repository.track.TrackEventsRepository
import app.pribedor.v2.domain.usecase.BlockingUseCase
import javax.inject.Inject

/**
 * Tells whether analytics events should be tracked; false until the user has chosen.
 */
class GetTrackEventState @Inject constructor(
    internal val repository: TrackEventsRepository,
) : BlockingUseCase<Unit, Boolean>() {
    override fun execute(params: Unit): Boolean = repository.shouldTrack()
}
