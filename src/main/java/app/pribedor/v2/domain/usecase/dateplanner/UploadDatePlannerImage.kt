/*
 * Uploads a date planner image file, then evicts the cached planner image, emitting one Unit after
 * both steps complete.
 */
package app.pribedor.v2.domain.usecase.dateplanner

import app.pribedor.v2.data.repository.dateplanner.DatePlannerRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.app.EvictCachedImage
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

class UploadDatePlannerImage @Inject constructor(
    internal val repository: DatePlannerRepository,
    private val evictCachedImage: EvictCachedImage
) : ReturnUseCase<UploadDatePlannerImage.Params, Unit>() {

    data class Params(val file: File)

    override suspend fun execute(params: Params): Flow<Unit> = flow {
        repository.uploadImage(params.file).collect()
        /**
         * This runs only after the upload flow completes, so the next load fetches the new image
         * rather than a stale copy. An upload error skips it.
         */
        evictCachedImage(
            EvictCachedImage.Params("https://api.app.example/api/v2/date_planner/image")
        ).collect()
        emit(Unit)
    }
}
