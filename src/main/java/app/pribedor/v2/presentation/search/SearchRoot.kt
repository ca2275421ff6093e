/*
 * Builds the search screen, which searches calendar events as the user types. The query text lives
 * in remembered state. A keyed effect sends each new value to SearchViewModel, together with a
 * request to follow custom colour changes, and the screen then redraws from the view model's
 * uiState. Loading and Data share one layout, so the search bar stays on screen while results
 * load. CalendarEventResults groups the returned events by start date, and each entry opens the
 * event's detail destination.
 */
package app.pribedor.v2.presentation.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.SearchBar
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.presentation.calendar.component.CalendarEventFixedEntry
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.components.filters.PribedorFiltersViewModel
import app.pribedor.v2.presentation.ext.clickableSingle
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.search.component.SearchPageLayout
import com.ramcosta.composedestinations.generated.destinations.CalendarEventDetailRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.time.format.DateTimeFormatter
import app.pribedor.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchRoot(
    navigator: DestinationsNavigator,
    viewModel: SearchViewModel = hiltViewModel(),
    filtersViewModel: PribedorFiltersViewModel
) {
    // Plain remember, so the query survives recomposition but not the composable leaving the
    // composition. This one value drives the bar's query, its active flag, the clear icon and the
    // results gate below.
    val text = remember { mutableStateOf("") }
    // Keyed on the text's value, so each change of the query searches again. The effect's own
    // coroutine scope is handed over; that scope is cancelled when the effect leaves the
    // composition.
    LaunchedEffect(viewModel, text.value, block = {
        viewModel.onTriggerEvent(
            SearchEvent.SearchEvents(
                text.value
            )
        )
        viewModel.onTriggerEvent(
            SearchEvent.SubscribeToCustomColorChanges(
                this
            )
        )
    })

    val viewState by viewModel.uiState.collectAsState()
    // Error and Empty replace the whole layout, search bar included, with their own views.
    when (viewState) {
        BaseViewState.Loading, is BaseViewState.Data -> {
            // During Loading this safe cast gives null, so the colours fall back to
            // defaultCustomColors and calendarEvents is null. The generic argument is not checked
            // at runtime because of type erasure.
            val data = (viewState as? BaseViewState.Data<SearchViewState>)?.value
            val customColors = data?.customColors ?: defaultCustomColors
            val calendarEvents = data?.eventResults

            // Dark mode gets white text and cursor on darkerGray. Light mode gets black on white
            // with grey placeholders. Indicator lines are transparent in both.
            val fieldsColors = if(pribedorDarkMode) {
                TextFieldDefaults.colors(
                    focusedTextColor = Color.White,
                    unfocusedTextColor = Color.White,
                    focusedContainerColor = darkerGray,
                    unfocusedContainerColor = darkerGray,
                    disabledContainerColor = darkerGray,
                    cursorColor = Color.White,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    focusedPlaceholderColor = Color.White,
                    unfocusedPlaceholderColor = Color.White
                )
            } else {
                TextFieldDefaults.colors(
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black,
                    focusedContainerColor = Color.White,
                    unfocusedContainerColor = Color.White,
                    disabledContainerColor = Color.White,
                    cursorColor = Color.Black,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    focusedPlaceholderColor = grey,
                    unfocusedPlaceholderColor = grey
                )
            }

            // Remembered so the same requester stays attached through recompositions. It must be
            // bound by the focusRequester modifier on the bar before requestFocus below runs.
            val focusRequester = remember { FocusRequester() }

            SearchPageLayout(
                navigator = navigator,
                filtersViewModel = filtersViewModel
            ) {
                Box(
                    modifier = Modifier
                        .padding(top = PribedorSizes.largePadding)
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // active is derived purely from the text, and onActiveChange ignores requests.
                    // So the bar expands as soon as anything is typed and collapses only when the
                    // text is empty again. onSearch does nothing here because every keystroke
                    // already reaches the view model through the effect above.
                    SearchBar(
                        query = text.value,
                        active = text.value.isNotEmpty(),
                        onActiveChange = {  },
                        onQueryChange = {
                            text.value = it
                        },
                        onSearch = {

                        },
                        placeholder = {
                            PlaceHolderText()
                        },
                        leadingIcon = {
                            Icon(
                                imageVector = Icons.Default.Search,
                                contentDescription = stringResource(R.string.search)
                            )
                        },
                        trailingIcon = {
                            if (text.value.isNotEmpty()) {
                                Icon(
                                    modifier = Modifier.clickableSingle {
                                        // Emptying the text collapses the bar and also restarts
                                        // the keyed effect, which sends an empty query to the view
                                        // model.
                                        text.value = ""
                                    },
                                    imageVector = Icons.Default.Close,
                                    contentDescription = stringResource(R.string.close)
                                )
                            }
                        },
                        modifier = Modifier
                            .focusRequester(focusRequester)
                            .padding(horizontal = PribedorSizes.padding)
                            .fillMaxWidth(),
                        colors = SearchBarDefaults.colors(
                            containerColor = Color.White,
                            inputFieldColors = fieldsColors
                        )
                    ) {
                        // The results area scrolls on its own and is painted with the theme's
                        // primary colour behind the results.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(pribedorColors.primary)
                                .verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding)
                        ) {
                            // The view model is asked to search on every change, but results are
                            // shown only from two characters on. For example, "a" shows nothing,
                            // while "ab" shows the calendar section.
                            if (text.value.length > 1) {
                                CalendarEventResults(
                                    navigator = navigator,
                                    customColors = customColors,
                                    eventResults = calendarEvents
                                )
                            }
                        }
                    }
                }
            }
            // Keyed on Unit, so this runs once each time this branch enters the composition. If
            // the state moves to Error and back to Data, focus is requested again. Effects run
            // after composition, so the requester is attached by then.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
        }

        is BaseViewState.Error -> {
            // The cast is needed because viewState is a delegated property, which Kotlin cannot
            // smart-cast.
            val error = (viewState as BaseViewState.Error).throwable
            ErrorView(
                throwable = error,
                navigator = navigator
            ) {}
        }

        is BaseViewState.Empty -> EmptyView()
    }
}

/**
 * Draws a Calendar heading, then one header per date followed by that date's events as fixed
 * entries. A null or empty list leaves only the heading.
 */
@Composable
fun CalendarEventResults(
    navigator: DestinationsNavigator,
    customColors: CustomColors,
    eventResults: List<UserCalendarEvent>? = null
) {
    // groupBy keeps each event's input order within its date, and toSortedMap orders the dates
    // ascending. For example, input events on day 3, day 1 and day 3 again give two groups: day 1
    // with one event, then day 3 with its two events in the order received. Null input stays null
    // through the safe calls.
    val calGroups = eventResults?.groupBy {
        it.startTime.toLocalDate()
    }?.toSortedMap()

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            // This heading is shown even when there are no groups, for instance before any result
            // arrives.
            Text(
                text = stringResource(id = R.string.calendar),
                style = pribedorTypography.bodyMedium,
                modifier = Modifier.padding(top = PribedorSizes.padding),
                color = if(pribedorDarkMode) Color.White else grey
            )

            // The date is formatted as the full weekday name, the day without padding, the
            // abbreviated month and a four-digit year. Names follow the default locale because no
            // locale is given to the pattern.
            calGroups?.forEach { (key, value) ->
                Text(
                    text = key.format(
                        DateTimeFormatter.ofPattern("EEEE, d MMM yyyy")
                    ),
                    style = pribedorTypography.displaySmall,
                    modifier = Modifier
                        .padding(vertical = PribedorSizes.padding)
                )

                value.forEach {
                    // Navigation is handled by this modifier with the event's id.
                    CalendarEventFixedEntry(event = it, modifier = Modifier.padding(bottom = 4.dp).clickableSingle {
                        navigator.navigate(CalendarEventDetailRootDestination(it.calendarEventId))
                    },
                        shape = pribedorShapes.medium, customColors = customColors,
                        eventCategory = null)
                }
            }
        }
    }
}
