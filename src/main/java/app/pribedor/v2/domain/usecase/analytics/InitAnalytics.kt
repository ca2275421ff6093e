/*
 * Identifies the current user to the analytics repository together with the app locales, then
 * signals completion with a single Unit.
 */
package app.pribedor.v2.domain.usecase.analytics

import app.pribedor.v2.data.repository.analytics.AnalyticsRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.app.GetLocales
import app.pribedor.v2.domain.usecase.user.GetUser
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class InitAnalytics @Inject constructor(
    internal val repository: AnalyticsRepository,
    private val getUser: GetUser,
    private val getLocales: GetLocales
) : ReturnUseCase<Unit, Unit>() {

    override suspend fun execute(params: Unit) = flow {
        // Only the first user emitted is used; if GetUser emits nothing or null, identify is
        // skipped.
        getUser(Unit).firstOrNull()?.let {
            repository.identify(it, getLocales(Unit))
        }
        // Unit is emitted whether or not identification ran.
        emit(Unit)
    }
}
