/*
 * Base for paged-data use cases: invoke builds the paging Flow on the IO dispatcher.
 */
package app.pribedor.v2.domain.usecase

import androidx.paging.PagingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import timber.log.Timber

abstract class FlowPagingUseCase<Params : Any, ReturnType : Any> {

  open val logLifecycle = false

  fun name(): String = this::class.java.simpleName

  suspend operator fun invoke(params: Params): Flow<PagingData<ReturnType>> {
    return withContext(Dispatchers.IO) {
      if (logLifecycle) Timber.i("starting ${name()}")
      // withContext covers only building the flow; flowOn keeps its upstream emissions on IO when
      // the caller later collects it elsewhere.
      execute(params).flowOn(Dispatchers.IO)
    }
  }

  protected abstract suspend fun execute(params: Params): Flow<PagingData<ReturnType>>
}
