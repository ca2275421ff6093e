/*
 * Saves an incoming Intent's data URI as the last deep link when it belongs to this app. It emits
 * true if the link was stored and false otherwise.
 */
package app.pribedor.v2.domain.usecase.app

import android.content.Intent
import app.pribedor.R
import app.pribedor.v2.data.local.app.AppResources
import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class StoreDeepLink @Inject constructor(
    internal val repository: AppStateRepository,
    private val appResources: AppResources,
) : ReturnUseCase<StoreDeepLink.Params, Boolean>() {
    data class Params(val intent: Intent?)

    override suspend fun execute(params: Params): Flow<Boolean> = flow {
        val data = params.intent?.data

        /**
         * A null intent or missing data yields false. The host check is a substring match on the
         * whole URI string, so a URI that contains the host name anywhere also passes.
         */
        if (data == null || !data.toString().contains(appResources.getString(R.string.host_name))) {
            return@flow emit(false)
        }

        repository.updateLastDeepLink(data.toString())

        emit(true)
    }
}
