/*
 * Turns theme events into view state by running a preference use case inside safeLaunch and
 * passing the resulting flow to call. Each preference that call delivers is copied into the
 * current data state, or into a default ThemeViewState, and published as Data. The state starts as
 * Loading until the first preference is set.
 */
package app.pribedor.v2.presentation.theme

import app.pribedor.v2.domain.usecase.preferences.GetThemePreference
import app.pribedor.v2.domain.usecase.preferences.SubscribeToThemePreferenceChanges
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import javax.inject.Inject

class ThemeViewModel @Inject constructor(
    private val getThemePreference: GetThemePreference,
    private val subscribeToThemePreferenceChanges: SubscribeToThemePreferenceChanges,
) : MviViewModel<ThemeViewState, BaseViewState<ThemeViewState>, ThemeEvent>(
    BaseViewState.Loading
) {

    /**
     * Both branches end in the same state update; they differ only in which use case supplies the
     * flow.
     */
    override fun onTriggerEvent(eventType: ThemeEvent) {
        when (eventType) {
            is ThemeEvent.GetThemePreference -> getLocalThemePreference()
            is ThemeEvent.SubscribeToThemePreferenceChanges -> subscribeThemePreferenceChanges()
        }
    }

    private fun subscribeThemePreferenceChanges() {
        safeLaunch {
            val flow = subscribeToThemePreferenceChanges(Unit)
            // With ThemeViewState() as the fallback, the first preference after Loading replaces
            // the System default.
            call(flow) { preference ->

                setState(
                    BaseViewState.Data(dataStateOr(ThemeViewState()).copy(themePreference = preference))
                )
            }
        }
    }

    private fun getLocalThemePreference() {
        safeLaunch {
            val flow = getThemePreference(Unit)
            call(flow) { preference ->

                setState(
                    BaseViewState.Data(dataStateOr(ThemeViewState()).copy(themePreference = preference))
                )
            }
        }
    }
}
