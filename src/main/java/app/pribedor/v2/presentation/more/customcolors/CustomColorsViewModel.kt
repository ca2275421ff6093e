/*
 * Turns screen events into coroutine jobs that read or save custom colours and publish the results
 * as one view state. Starting from Loading, each handler writes a Data state that copies one
 * field, wrapped in a one-value flowOf, onto dataStateOr's result, so user, colours and preview
 * fill in independently.
 */
package app.pribedor.v2.presentation.more.customcolors

import app.pribedor.v2.data.model.customcolors.CustomColorType
import app.pribedor.v2.domain.usecase.customcolors.GeneratePreviewCalendarDay
import app.pribedor.v2.domain.usecase.customcolors.SaveCustomColor
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOf

class CustomColorsViewModel @Inject constructor(
    private val subscribeCustomColorChanges: SubscribeCustomColorChanges,
    private val saveCustomColor: SaveCustomColor,
    private val subscribeUserChanges: SubscribeUserChanges,
    private val generatePreviewCalendarDay: GeneratePreviewCalendarDay,
): MviViewModel<
        CustomColorsViewState,
        BaseViewState<CustomColorsViewState>,
        CustomColorsEvent
        >(BaseViewState.Loading) {

    // Sends each of the three event kinds to its own handler, and a subscribe event sent twice
    // runs its handler twice.
    override fun onTriggerEvent(eventType: CustomColorsEvent) {
        when(eventType) {
            CustomColorsEvent.SubscribeCustomColorChanges -> onSubscribeCustomColorChanges()
            CustomColorsEvent.SubscribeUserChanges -> onSubscribeToUserChanges()
            is CustomColorsEvent.ChangeColor -> onChangeColor(eventType.type, eventType.color)
        }
    }

    private fun onSubscribeToUserChanges() = safeLaunch {
        // collectLatest cancels the unfinished work for an earlier user when a newer one arrives.
        subscribeUserChanges(Unit).collectLatest { user ->
            setState(
                BaseViewState.Data(
                    dataStateOr(CustomColorsViewState()).copy(
                        user = flowOf(user)
                    )
                )
            )

            // A null user still updates the state but skips the preview, so previewCalendarDay
            // stays as it was.
            if (user != null) generateCalendarDayPreview()
        }
    }

    // Unlike the other handlers it is public, so callers outside the class can also regenerate the
    // preview, which replaces only previewCalendarDay.
    fun generateCalendarDayPreview() = safeLaunch {
        generatePreviewCalendarDay(Unit).call { calendarDay ->
            setState(BaseViewState.Data(dataStateOr(CustomColorsViewState()).copy(previewCalendarDay = flowOf(calendarDay))))
        }
    }

    private fun onSubscribeCustomColorChanges() = safeLaunch {
        subscribeCustomColorChanges(Unit).call { customColors ->
            setState(BaseViewState.Data(dataStateOr(CustomColorsViewState()).copy(customColors = flowOf(customColors))))
        }
    }

    // Only saves the colour and sets no state here, since customColors is changed only by the
    // subscription handler.
    private fun onChangeColor(type: CustomColorType, color: String) = safeIOLaunch {
        saveCustomColor(SaveCustomColor.Params(type, color)).call()
    }
}
