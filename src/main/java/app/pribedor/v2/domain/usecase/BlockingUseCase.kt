/*
 * Synchronous use case base: invoke runs execute on the calling thread and can log start and
 * finish.
 */
package app.pribedor.v2.domain.usecase

import timber.log.Timber

abstract class BlockingUseCase<Params, ReturnType> {

  open val logLifecycle = false

  fun name(): String = this::class.java.simpleName

  operator fun invoke(params: Params): ReturnType {
    if (logLifecycle) Timber.i("starting ${name()}")
    return execute(params)
      .also {
        if (logLifecycle) Timber.i("finished ${name()}")
      }
  }

  protected abstract fun execute(params: Params): ReturnType
}
