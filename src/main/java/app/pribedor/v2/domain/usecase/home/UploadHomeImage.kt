/*
 * Uploads a new home image, then refreshes the user and evicts the previous image from the cache.
 * All steps run in order inside one cold flow, so nothing happens until it is collected.
 */
package app.pribedor.v2.domain.usecase.home

import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.app.EvictCachedImage
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

class UploadHomeImage @Inject constructor(
    internal val repository: UserRepository,
    private val evictCachedImage: EvictCachedImage
) : ReturnUseCase<UploadHomeImage.Params, Unit>() {
    data class Params(val file: File)

    override suspend fun execute(params: Params): Flow<Unit> {
        return flow {
            // Read before uploading, since the user refresh would replace this URL; a blank URL
            // counts as none.
            val oldUrl = repository.user()
                ?.homeImageUrl
                ?.takeIf { it.isNotBlank() }

            // collect() with no action drives each flow to completion, keeping the steps
            // sequential.
            repository.uploadHomeImage(params.file).collect()
            repository.getUser().collect()
            // The previous home image is stale once the new one is uploaded
            oldUrl?.let {
                evictCachedImage(EvictCachedImage.Params(it)).collect()
            }
            // Emitted only after every step has finished.
            emit(Unit)
        }
    }
}
