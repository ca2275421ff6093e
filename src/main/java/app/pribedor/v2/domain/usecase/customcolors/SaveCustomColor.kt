/*
 * Stores a chosen color for a color type in the repository, then tracks a CUSTOM_COLOR_SELECTED
 * event carrying that type and color. The tracking flow is collected before Unit is emitted, so
 * collectors see completion only after both steps. If saveColor throws, nothing is tracked.
 */
package app.pribedor.v2.domain.usecase.customcolors

import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.v2.data.model.customcolors.CustomColorType
import app.pribedor.v2.data.repository.customcolors.CustomColorsRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

class SaveCustomColor @Inject constructor(
    internal val repository: CustomColorsRepository,
    private val trackEvent: TrackEvent,
) : ReturnUseCase<SaveCustomColor.Params, Unit>() {

    override suspend fun execute(params: Params): Flow<Unit> = flow {
        repository.saveColor(params.type, params.color)
        trackEvent(
            TrackEvent.Params(
                AnalyticEvent.CUSTOM_COLOR_SELECTED,
                mapOf(
                    "colorType" to params.type,
                    "color" to params.color,
                ),
            ),
        ).collect()

        emit(Unit)
    }

    /**
     * The color is kept as a String and passed unchanged to both the repository and the analytics
     * properties.
     */
    data class Params(
        val type: CustomColorType,
        val color: String,
    )
}
