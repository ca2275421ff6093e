/*
 * Suspending use case base that switches to the IO dispatcher, runs execute and hands back its
 * result.
 */
package app.pribedor.v2.domain.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

abstract class SimpleUseCase<Params : Any, ReturnType> {

  open val logLifecycle = false

  fun name(): String = this::class.java.simpleName

  /**
   * Executes the current use case.
   */
  suspend operator fun invoke(params: Params): ReturnType {
    return withContext(Dispatchers.IO) {
      if (logLifecycle) Timber.i("starting ${name()}")
      // Nothing is caught here, so exceptions from execute reach the caller, unlike
      // SimpleSafeUseCase.
      execute(params)
    }
  }

  protected abstract suspend fun execute(params: Params): ReturnType
}
