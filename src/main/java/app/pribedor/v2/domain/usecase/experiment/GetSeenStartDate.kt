/*
 * Returns the experiment seen start date from the repository, and keeps null when the repository
 * has none.
 */
package app.pribedor.v2.domain.usecase.experiment

import app.pribedor.v2.data.repository.experiment.ExperimentRepository
import app.pribedor.v2.domain.usecase.SimpleUseCase
import java.time.OffsetDateTime
import javax.inject.Inject

class GetSeenStartDate @Inject constructor(
    private val experimentRepository: ExperimentRepository
) : SimpleUseCase<Unit, OffsetDateTime?>() {

    override suspend fun execute(params: Unit): OffsetDateTime? =
        experimentRepository.getSeenStartDate()
}
