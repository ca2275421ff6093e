/*
 * Base for use cases whose execute returns a Flow, which invoke obtains and moves onto the IO
 * dispatcher.
 */
package app.pribedor.v2.domain.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import timber.log.Timber

abstract class ReturnUseCase<Params : Any?, ReturnType> {

  open val logLifecycle = false

  fun name(): String = this::class.java.simpleName

  suspend operator fun invoke(params: Params): Flow<ReturnType> {
    return withContext(Dispatchers.IO) {
      // Logs when the flow is requested, not when it is collected, and no finish message is
      // logged.
      if (logLifecycle) Timber.i("starting ${name()}")
      execute(params).flowOn(Dispatchers.IO)
    }
  }

  protected abstract suspend fun execute(params: Params): Flow<ReturnType>
}
