/*
 * Base for use cases that emit values themselves: subclasses write execute as a FlowCollector
 * extension and call emit, and invoke wraps that in a cold flow on IO.
 */
package app.pribedor.v2.domain.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import timber.log.Timber

abstract class LocalUseCase<Params : Any?, ReturnType> {

  open val logLifecycle = false

  fun name(): String = this::class.java.simpleName

  /**
   * Executes the current use case.
   */
  suspend operator fun invoke(params: Params): Flow<ReturnType> {
    return withContext(Dispatchers.IO) {
      if (logLifecycle) Timber.i("starting ${name()}")
      // Nothing in execute runs until the flow is collected, and each new collector runs it again.
      flow { execute(params) }.flowOn(Dispatchers.IO)
    }
  }

  protected abstract suspend fun FlowCollector<ReturnType>.execute(
    params: Params
  )
}
