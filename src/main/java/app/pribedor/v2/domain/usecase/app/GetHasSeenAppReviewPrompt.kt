/*
 * Wraps the repository's review-prompt flag in a flow that emits one value and then completes.
 */
package app.pribedor.v2.domain.usecase.app

import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetHasSeenAppReviewPrompt
    @Inject
    constructor(
        private val appStateRepository: AppStateRepository,
    ) : ReturnUseCase<Unit, Boolean>() {
        override suspend fun execute(params: Unit): Flow<Boolean> =
            flow {
                // The repository is read only when the flow is collected, so each collector gets
                // the current value.
                emit(
                    appStateRepository.hasSeenAppReviewPrompt(),
                )
            }
    }
