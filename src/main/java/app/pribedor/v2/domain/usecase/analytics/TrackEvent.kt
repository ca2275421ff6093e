/*
 * Sends one analytics event with its properties to the analytics repository, leaving out
 * properties whose value is null.
 */
package app.pribedor.v2.domain.usecase.analytics

import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.v2.data.repository.analytics.AnalyticsRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.flow

class TrackEvent @Inject constructor(
    internal val repository: AnalyticsRepository
) : ReturnUseCase<TrackEvent.Params, Unit>() {

    override val logLifecycle = false

    override suspend fun execute(params: Params) = flow {
        // Null-valued props are removed before sending, so {screen=home, id=null} becomes
        // {screen=home}; the event is sent only when the flow is collected.
        repository.trackEvent(
            event = params.event,
            props = params.props.mapNotNull { it.value?.run { it.key to this } }.toMap()
        )
        emit(Unit)
    }

    data class Params(val event: AnalyticEvent, val props: Map<String, Any?> = emptyMap())
}
