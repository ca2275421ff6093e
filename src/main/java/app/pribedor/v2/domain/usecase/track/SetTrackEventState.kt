package app.pribedor.v2.domain.usecase.track

import app.pribedor.v2.data.repository.track.TrackEventsRepository
import app.pribedor.v2.domain.usecase.BlockingUseCase
import javax.inject.Inject

/**
 * Stores whether analytics events should be tracked.
 */
class SetTrackEventState @Inject constructor(
    internal val repository: TrackEventsRepository,
) : BlockingUseCase<SetTrackEventState.Params, Unit>() {

    data class Params(val track: Boolean)

    override fun execute(params: Params) {
        repository.updateShouldTrack(params.track)
    }
}
