package app.pribedor.v2.domain.usecase.app

import app.pribedor.v2.data.model.app.AppFirebaseUser
import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SubscribeFirebaseUserChanges @Inject constructor(
    internal val appStateRepository: AppStateRepository,
) : ReturnUseCase<Unit, AppFirebaseUser>() {
    /**
     * The repository flow is passed through unchanged, including states without a Firebase user,
     * so collectors must handle a null firebaseUser.
     */
    override suspend fun execute(params: Unit): Flow<AppFirebaseUser> = appStateRepository.firebaseUserChanges()
}
