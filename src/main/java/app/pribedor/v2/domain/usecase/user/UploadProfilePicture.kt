/*
 * Uploads a new profile picture, then evicts the previous picture's URL from the image cache and
 * emits a single Unit.
 */
package app.pribedor.v2.domain.usecase.user

import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.app.EvictCachedImage

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

class UploadProfilePicture @Inject constructor(
  internal val repository: UserRepository,
  private val evictCachedImage: EvictCachedImage,
) : ReturnUseCase<UploadProfilePicture.Params, Unit>() {
  data class Params(
    val file: File,
  )

  override suspend fun execute(params: Params): Flow<Unit> {
    return flow {
      // Read before the upload so the URL refers to the picture being replaced; a null or blank
      // URL skips eviction.
      val previousUrl =
        repository
          .user()
          ?.profileImageUrl
          ?.takeIf { it.isNotBlank() }
      // collect() suspends until the upload flow completes; an error thrown there ends the flow
      // before eviction.
      repository
        .uploadProfilePicture(params.file)
        .collect()
      // The old picture may still be cached under its previous URL
      previousUrl?.let {
        evictCachedImage(EvictCachedImage.Params(it))
          .collect()
      }

      emit(Unit)
    }
  }
}
