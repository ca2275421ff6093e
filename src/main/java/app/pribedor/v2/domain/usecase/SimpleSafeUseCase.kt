/*
 * Suspending use case base that runs execute on IO, logs any thrown exception through Timber and
 * returns null instead.
 */
package app.pribedor.v2.domain.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

abstract class SimpleSafeUseCase<Params : Any?, ReturnType : Any?> {

  open val logLifecycle = false

  fun name(): String = this::class.java.simpleName

  /**
   * Executes the current safe use case.
   */
  suspend operator fun invoke(params: Params): ReturnType? {
    return withContext(Dispatchers.IO) {
      if (logLifecycle) Timber.i("starting ${name()}")
      // Callers get null both on failure and when execute itself returns null, since ReturnType
      // may be nullable.
      kotlin.runCatching { execute(params) }
        .onFailure(Timber::e)
        .getOrNull()
    }
  }

  protected abstract suspend fun execute(params: Params): ReturnType
}
