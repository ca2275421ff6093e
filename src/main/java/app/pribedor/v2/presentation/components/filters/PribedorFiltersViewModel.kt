/*
 * Turns filter-screen events into use-case calls and folds three subscription streams into one
 * view state. State starts as BaseViewState.Loading. The user, filter-value and custom-color
 * handlers each take the value from dataStateOr, with a fresh PribedorFiltersViewState as
 * fallback, copy in their one field and set it as Data, so the other fields of that value are
 * kept. Loading and toggling filters ignore their results, so in this class the state changes only
 * when a subscribed stream emits.
 */
package app.pribedor.v2.presentation.components.filters

import app.pribedor.v2.data.model.filters.FilterType
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges
import app.pribedor.v2.domain.usecase.filters.FetchAllFilters
import app.pribedor.v2.domain.usecase.filters.SetFilterState
import app.pribedor.v2.domain.usecase.filters.SubscribeFilterChanges
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope

class PribedorFiltersViewModel
    @Inject
    constructor(
        private val subscribeFilterChanges: SubscribeFilterChanges,
        private val fetchAllFilters: FetchAllFilters,
        private val setFilterState: SetFilterState,
        private val subscribeUserChanges: SubscribeUserChanges,
        private val subscribeCustomColorChanges: SubscribeCustomColorChanges,
    ) : MviViewModel<PribedorFiltersViewState, BaseViewState<PribedorFiltersViewState>, PribedorFiltersEvent>(BaseViewState.Loading) {
        // Each branch only hands the event's data to a private helper that starts a coroutine, so
        // no result is returned here.
        override fun onTriggerEvent(eventType: PribedorFiltersEvent) {
            when (eventType) {
                PribedorFiltersEvent.LoadState -> {
                    fetchFilterState()
                }

                is PribedorFiltersEvent.SetFilterState -> {
                    // This resolves to the two-argument private helper, not the injected use case,
                    // which the helper invokes with a single Params argument.
                    setFilterState(eventType.type, eventType.enabled)
                }

                PribedorFiltersEvent.SubscribeFilterChanges -> {
                    subscribeToFilterChanges()
                }

                PribedorFiltersEvent.SubscribeUserChanges -> {
                    subscribeToUserChanges()
                }

                is PribedorFiltersEvent.SubscribeToCustomColorChanges -> {
                    // The custom-color stream is the only subscription given an explicit scope,
                    // taken from the event; the other two call safeLaunch without one.
                    subscribeToCustomColorChanges(eventType.scope)
                }
            }
        }

        private fun subscribeToCustomColorChanges(coroutineScope: CoroutineScope) {
            safeLaunch(coroutineScope) {
                subscribeCustomColorChanges(Unit)
                    .call(
                        completionHandler = { colors ->
                            dataStateOr(PribedorFiltersViewState()).apply {
                                // copy changes only customColors, so user and filterValues keep
                                // whatever the value from dataStateOr holds.
                                setState(BaseViewState.Data(copy(customColors = colors)))
                            }
                        },
                    )
            }
        }

        private fun fetchFilterState() {
            // The completion handler is empty, so the fetched filters are not stored here; the
            // state sees filter values only through the filter-change subscription.
            safeIOLaunch {
                fetchAllFilters(Unit)
                    .call(
                        completionHandler = {},
                    )
            }
        }

        private fun setFilterState(
            type: FilterType,
            enabled: Boolean,
        ) {
            // The result is ignored here as well; a toggled value reaches the state only if the
            // filter-change subscription emits it.
            safeIOLaunch {
                setFilterState(SetFilterState.Params(type, enabled))
                    .call(
                        completionHandler = {},
                    )
            }
        }

        private fun subscribeToUserChanges() {
            safeLaunch {
                subscribeUserChanges(Unit)
                    .call(
                        completionHandler = { user ->
                            dataStateOr(PribedorFiltersViewState()).apply {
                                // Same merge as the color handler, but for user, which the state
                                // allows to be null.
                                setState(BaseViewState.Data(copy(user = user)))
                            }
                        },
                    )
            }
        }

        private fun subscribeToFilterChanges() {
            safeLaunch {
                subscribeFilterChanges(Unit)
                    .call(
                        completionHandler = { filterValues ->
                            dataStateOr(PribedorFiltersViewState()).apply {
                                // filterValues is replaced as a whole map, not merged, so a
                                // FilterType missing from the emitted map drops out of the state.
                                setState(
                                    BaseViewState.Data(
                                        copy(filterValues = filterValues),
                                    ),
                                )
                            }
                        },
                    )
            }
        }
    }
