/*
 * Turns a stored experiment value into an ExperimentFlag, treating a missing value as control.
 */
package app.pribedor.v2.domain.usecase.experiment

import app.pribedor.v2.data.model.experiment.ExperimentFlag
import app.pribedor.v2.data.model.experiment.ExperimentFlagId
import app.pribedor.v2.data.repository.experiment.ExperimentRepository
import app.pribedor.v2.domain.usecase.SimpleUseCase
import javax.inject.Inject

class GetExperimentFlag @Inject constructor(
    private val experimentRepository: ExperimentRepository
) : SimpleUseCase<ExperimentFlagId, ExperimentFlag>() {

    override suspend fun execute(flagId: ExperimentFlagId): ExperimentFlag {
        // The second argument passed to the repository is null.
        val value = experimentRepository.getFlag(flagId, null)

        // A value of "variant" gives control false and keeps "variant". Only the exact,
        // case-sensitive string "control" gives control true, so "Control" counts as not control.
        return if (value != null) {
            ExperimentFlag(
                flagId = flagId,
                value = value,
                control = value == ControlValue
            )
        } else {
            // With no stored value, the result comes from the control factory for this flag id.
            ExperimentFlag.control(flagId)
        }
    }

    companion object {
        private const val ControlValue = "control"
    }
}
