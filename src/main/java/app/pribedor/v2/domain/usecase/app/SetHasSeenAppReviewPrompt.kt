/*
 * Marks in the app state repository that the review prompt has been seen, then emits one Unit once
 * that repository call has returned.
 */
package app.pribedor.v2.domain.usecase.app

import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SetHasSeenAppReviewPrompt @Inject constructor(
    internal val repository: AppStateRepository,
) : ReturnUseCase<Unit, Unit>() {
    override suspend fun execute(params: Unit): Flow<Unit> = flow {
        repository.setHasSeenAppReviewPrompt()
        emit(Unit)
    }
}
