/*
 * Keeps the timezone search screen state and updates it in response to TimezoneSearchEvent values.
 * Loading fetches the full list and stores it with the entry that matches the device's default
 * zone. It then re-runs the search with the current text, so the results reflect the new data.
 * Searching first stores the text, then filters the stored list case-insensitively over several
 * fields and stores the matches; empty text gives an empty result list. Each handler runs inside
 * safeLaunch and copies the current data state, or a default one if none exists.
 */
package app.pribedor.v2.presentation.components.timezone

import android.icu.util.TimeZone

import app.pribedor.v2.data.model.timezone.TimezoneLocationData
import app.pribedor.v2.domain.usecase.timezone.LoadTimezoneLocationData
import app.pribedor.v2.ext.offsetHours
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel

import javax.inject.Inject

class TimezoneSearchViewModel @Inject constructor(
    private val loadTimezoneLocationData: LoadTimezoneLocationData,
) : MviViewModel<TimezoneSearchViewState, BaseViewState<TimezoneSearchViewState>, TimezoneSearchEvent>(
    BaseViewState.Data(TimezoneSearchViewState()),
) {

    override fun onTriggerEvent(eventType: TimezoneSearchEvent) {
        when (eventType) {
            TimezoneSearchEvent.LoadData -> onLoadData()
            is TimezoneSearchEvent.Search -> onSearch(eventType.searchText)
            is TimezoneSearchEvent.SetSelectedTimezone -> onSetSelectedTimezone(eventType.timezoneLocationData)
        }
    }

    /**
     * A null argument stores null, which clears the selection, while every other field of the
     * state is kept.
     */
    private fun onSetSelectedTimezone(timezone: TimezoneLocationData?) {
        safeLaunch {
            setState(
                BaseViewState.Data(
                    dataStateOr(TimezoneSearchViewState())
                        .copy(selectedTimeZone = timezone),
                ),
            )
        }
    }

    private fun onSearch(searchText: String) {
        safeLaunch {
            var shownTimezones: List<TimezoneLocationData> = emptyList()
            // The state is read once, before either setState, so the filter works on the list as
            // it was when this search began.
            val state = dataStateOr(TimezoneSearchViewState())

            // Set the search here. So it updates the UI
            setState(
                BaseViewState.Data(
                    dataStateOr(TimezoneSearchViewState()).copy(searchText = searchText),
                ),
            )

            // Search if not empty
            if (searchText != "") {
                // A match on any one field is enough; for example, "zealand" matches every entry
                // whose country is New Zealand, whatever its city.
                shownTimezones = (state.data ?: emptyList()).filter { timezone ->
                    timezone.city.contains(searchText, true) ||
                        timezone.country.contains(searchText, true) ||
                        timezone.timeZoneName.contains(searchText, true) ||
                        timezone.tz.displayName.contains(searchText, true) ||
                        timezone.offsetHours.toString().contains(searchText, true)
                }
            }

            // Set the list of shown timezones
            setState(
                BaseViewState.Data(
                    dataStateOr(TimezoneSearchViewState())
                        .copy(searchResults = shownTimezones, searchText = searchText),
                ),
            )
        }
    }

    private fun onLoadData() {
        safeLaunch {
            call(
                flow = loadTimezoneLocationData(Unit),
            ) { timezones ->
                val selectedTimeZone = TimeZone.getDefault().id
                // systemTimezone is the loaded entry whose timeZoneName equals the device default
                // zone id, or null when none matches.
                val newState = dataStateOr(TimezoneSearchViewState())
                    .copy(
                        data = timezones,
                        systemTimezone = timezones.firstOrNull { it.timeZoneName == selectedTimeZone },
                    )
                // The data is stored before the Search event below is sent, so the search reads
                // the newly loaded list when it reads the state.
                setState(BaseViewState.Data(newState))

                // Re-run the search with the current text
                onTriggerEvent(
                    TimezoneSearchEvent.Search(
                        searchText = dataStateOr(TimezoneSearchViewState()).searchText,
                    ),
                )
            }
        }
    }
}
