package app.pribedor.v2.presentation.navgraph

import app.pribedor.R
import app.pribedor.v2.domain.usecase.calevent.FetchEvents
import app.pribedor.v2.domain.usecase.todos.FetchItems
import app.pribedor.v2.domain.usecase.todos.FetchTodoLists
import app.pribedor.v2.domain.usecase.todos.FetchTodos
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import app.pribedor.v2.domain.usecase.wishlist.FetchWishlists
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.ErrorHandler
import app.pribedor.v2.presentation.framework.MviViewModel
import java.time.LocalDate
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce

/**
 * Each fetch starts its own coroutine, so one failing request never blocks the others, and each
 * reports errors with its own message.
 */
class MainNavGraphViewModel
    constructor(
        private val subscribeUserChanges: SubscribeUserChanges,
        private val fetchEvents: FetchEvents,
        private val fetchWishlists: FetchWishlists,
        private val fetchTodos: FetchTodos,
        private val fetchTodoLists: FetchTodoLists,
        private val fetchItems: FetchItems,
    ) : MviViewModel<MainNavGraphViewState, BaseViewState<MainNavGraphViewState>, MainNavGraphEvent>() {
        private fun onSubscribeToUserChanges() {
            safeLaunch {
                // Changes that arrive less than 1000 ms apart collapse into the latest one, and
                // collectLatest cancels a collector run still in progress when a newer change
                // arrives, so only the most recent user state is fully handled.
                subscribeUserChanges(Unit)
                    .debounce(1000)
                    .collectLatest(userChangesCollector())
            }
        }

        private fun onFetchEvents(
            from: LocalDate,
            to: LocalDate,
        ) {
            safeLaunch {
                // Only a successful events fetch triggers a widget refresh; a failed one shows its
                // notification and leaves the widget data untouched.
                fetchEvents(
                    FetchEvents.Params(from, to, false),
                ).call(
                    errorHandler =
                        ErrorHandler.ErrorNotification(
                            R.string.failed_to_fetch_events,
                        ),
                    successHandler = {
                        // refresh the widgets with the fetched events
                        onTriggerEvent(MainNavGraphEvent.RefreshWidgetData)
                    },
                )
            }
        }

        private fun onFetchTodos(
            from: LocalDate,
            to: LocalDate,
        ) {
            safeLaunch {
                fetchTodos(
                    FetchTodos.Params(from, to),
                ).call(
                    errorHandler =
                        ErrorHandler.ErrorNotification(
                            R.string.failed_to_fetch_todos,
                        ),
                )
            }
        }

        private fun onFetchTodoLists() {
            safeLaunch {
                fetchTodoLists(Unit).call(
                    errorHandler =
                        ErrorHandler.ErrorNotification(
                            R.string.failed_to_fetch_todo_lists,
                        ),
                )
            }
        }

        private fun onFetchItems() {
            safeLaunch {
                fetchItems(Unit).call(
                    errorHandler =
                        ErrorHandler.ErrorNotification(
                            R.string.failed_to_fetch_items,
                        ),
                )
            }
        }

        private fun onFetchWishlists() {
            safeLaunch {
                // Unlike the other fetches, a wishlist failure is swallowed without any
                // notification to the user.
                fetchWishlists(
                    Unit,
                ).call(
                    errorHandler = ErrorHandler.Ignore,
                )
            }
        }
    }
