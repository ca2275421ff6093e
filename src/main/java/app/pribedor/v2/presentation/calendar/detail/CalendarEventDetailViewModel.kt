/*
 * Drives an event detail screen by turning each screen event into a launched coroutine that calls
 * use cases and merges the results into one CalendarEventDetailViewState. Most handlers read the
 * current data state, or a fresh default while the state is still Loading, and write back a copy
 * with only their own fields changed, so results from separate coroutines add up instead of
 * overwriting each other. Loading an event fans out from there: it stores the event, then fetches
 * the calendar, comments, timezone and category, marks the event seen, and subscribes to changes
 * on that event. Recurring responses and deletions take two steps: the first call records a
 * pending status or a delete flag and shows the recurring dialog, and RecurringDialogConfirm then
 * reads those pending fields to pick what to do. Deleting, confirming and subscribing to event
 * changes read the event from state, so they do nothing until LoadEvent has stored one.
 */
package app.pribedor.v2.presentation.calendar.detail

import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.CalendarOwnerType
import app.pribedor.v2.data.model.calendar.CalendarRecurringEventUpdateAction
import app.pribedor.v2.domain.usecase.app.GetHasSeenAppReviewPrompt
import app.pribedor.v2.domain.usecase.app.SetHasSeenAppReviewPrompt
import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges
import app.pribedor.v2.domain.usecase.calendar.GetCalendar
import app.pribedor.v2.domain.usecase.calevent.DeleteEvent
import app.pribedor.v2.domain.usecase.calevent.GetEvent
import app.pribedor.v2.domain.usecase.calevent.MarkEventSeen
import app.pribedor.v2.domain.usecase.calevent.RespondEvent
import app.pribedor.v2.domain.usecase.calevent.SubscribeEventChanges
import app.pribedor.v2.domain.usecase.calrecurrevent.DeleteRecurringEvent
import app.pribedor.v2.domain.usecase.calrecurrevent.RespondRecurringEvent
import app.pribedor.v2.domain.usecase.category.GetCategory
import app.pribedor.v2.domain.usecase.comment.DeleteComment
import app.pribedor.v2.domain.usecase.comment.GetComments
import app.pribedor.v2.domain.usecase.comment.MarkCommentsSeen
import app.pribedor.v2.domain.usecase.comment.SaveComment
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges
import app.pribedor.v2.domain.usecase.experiment.GetSeenStartDate
import app.pribedor.v2.domain.usecase.timezone.GetTimezoneLocation
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

/**
 * Starts in BaseViewState.Loading, so the first dataStateOr in any handler returns a default view
 * state and its setState switches the screen to Data. Three use cases are internal instead of
 * private, which lets other code in the same module reach them.
 */
class CalendarEventDetailViewModel @Inject constructor(
    private val subscribeUserChanges: SubscribeUserChanges,
    private val respondEvent: RespondEvent,
    private val respondRecurringEvent: RespondRecurringEvent,
    private val deleteEvent: DeleteEvent,
    private val getEvent: GetEvent,
    private val getCalendar: GetCalendar,
    private val deleteRecurringEvent: DeleteRecurringEvent,
    private val subscribeEventChanges: SubscribeEventChanges,
    internal val getTimezoneLocation: GetTimezoneLocation,
    internal val getCategory: GetCategory,
    private val subscribeNetworkAvailabilityChanges: SubscribeNetworkAvailabilityChanges,
    private val hasSeenAppReviewPrompt: GetHasSeenAppReviewPrompt,
    private val setHasSeenAppReviewPrompt: SetHasSeenAppReviewPrompt,
    private val subscribeCustomColorChanges: SubscribeCustomColorChanges,
    private val getComments: GetComments,
    internal val saveComment: SaveComment,
    private val deleteComment: DeleteComment,
    private val markCommentsSeen: MarkCommentsSeen,
    private val markEventSeen: MarkEventSeen,
    private val getSeenStartDate: GetSeenStartDate
) : MviViewModel<CalendarEventDetailViewState, BaseViewState<CalendarEventDetailViewState>, CalendarEventDetailEvent>(BaseViewState.Loading) {

    /**
     * Single entry point for screen events; onLoadEvent also calls it to queue follow-up loads, so
     * every handler can be reached by either path.
     */
    override fun onTriggerEvent(eventType: CalendarEventDetailEvent) {
        when (eventType) {
            is CalendarEventDetailEvent.DeleteEvent -> onDeleteEvent(
                onDelete = eventType.onDelete
            )
            is CalendarEventDetailEvent.LoadEvent -> onLoadEvent(
                eventId = eventType.eventId
            )
            CalendarEventDetailEvent.SubscribeUserChanges -> onSubscribeToUserChanges()
            // If no event is in state yet this subscription returns at once; onLoadEvent
            // subscribes again itself once the event is stored.
            CalendarEventDetailEvent.SubscribeEventChanges -> onSubscribeToEventChanges()
            is CalendarEventDetailEvent.LoadCalendar -> onLoadCalendar(
                calendarId = eventType.calendarId
            )
            // Clears the dialog flag and the pending delete, but leaves any pending recurring
            // response status in place.
            CalendarEventDetailEvent.DismissRespondRecurringDialog -> onDismissRespondRecurringDialog()
            is CalendarEventDetailEvent.RespondEvent -> onRespondEvent(
                userResponseStatus = eventType.userResponseStatus
            )
            is CalendarEventDetailEvent.RecurringDialogConfirm -> onRecurringDialogConfirm(
                action = eventType.action,
                onComplete = eventType.onComplete
            )
            is CalendarEventDetailEvent.TrackEvent -> onTrackEvent(eventType.event)
            is CalendarEventDetailEvent.SubscribeNetworkAvailabilityChanges -> onSubscribeNetworkAvailabilityChanges()
            is CalendarEventDetailEvent.HasSeenAppReviewPrompt -> onHasSeenAppReviewPrompt()
            is CalendarEventDetailEvent.SetHasSeenAppReviewPrompt -> onSetHasSeenAppReviewPrompt()
            is CalendarEventDetailEvent.SubscribeToCustomColorChanges -> subscribeToCustomColorChanges(eventType.scope)
            is CalendarEventDetailEvent.LoadComments -> onLoadComments(eventType.eventId)
            is CalendarEventDetailEvent.SubmitComment -> onSubmitComment(
                eventId = eventType.eventId,
                content = eventType.content
            )
            is CalendarEventDetailEvent.DeleteComment -> onDeleteComment(
                commentId = eventType.commentId
            )
            is CalendarEventDetailEvent.MarkCommentsSeen -> onMarkCommentsSeen(
                eventId = eventType.eventId
            )
            is CalendarEventDetailEvent.MarkEventSeen -> onMarkEventSeen(
                eventId = eventType.eventId
            )
            CalendarEventDetailEvent.LoadSeenStartDate -> onLoadSeenStartDate()
        }
    }

    /**
     * A null date from getSeenStartDate keeps the previously stored seenStartDate instead of
     * clearing it.
     */
    private fun onLoadSeenStartDate() {
        safeLaunch {
            val date = getSeenStartDate(Unit)

            val currentState = dataStateOr(CalendarEventDetailViewState())

            setState(
                BaseViewState.Data(
                    currentState.copy(
                        seenStartDate = date ?: currentState.seenStartDate
                    )
                )
            )
        }
    }

    /**
     * Runs in the scope passed with the event rather than the one safeLaunch uses when no scope is
     * given, so the collection's lifetime follows that caller's scope.
     */
    private fun subscribeToCustomColorChanges(
        coroutineScope: CoroutineScope
    ) {
        safeLaunch(
            scope = coroutineScope
        ) {
            // Each color set delivered to the callback replaces customColors while every other
            // field comes from the latest state.
            subscribeCustomColorChanges(
                params = Unit
            ).call { customColors ->
                val currentState = dataStateOr(CalendarEventDetailViewState())

                setState(
                    newState = BaseViewState.Data(
                        currentState.copy(
                            customColors = customColors
                        )
                    )
                )
            }
        }
    }

    /**
     * Copies the stored review-prompt flag into the view state so the screen can decide whether to
     * show the prompt.
     */
    private fun onHasSeenAppReviewPrompt() {
        safeLaunch {
            hasSeenAppReviewPrompt(
                params = Unit
            ).call { seenPrompt ->
                val currentState = dataStateOr(CalendarEventDetailViewState())

                setState(
                    newState = BaseViewState.Data(
                        currentState.copy(
                            hasSeenAppReviewPrompt = seenPrompt
                        )
                    )
                )
            }
        }
    }

    /**
     * Only records that the prompt was seen; the empty callback means the view state is not
     * updated.
     */
    private fun onSetHasSeenAppReviewPrompt() {
        safeLaunch {
            setHasSeenAppReviewPrompt(
                params = Unit
            ).call { }
        }
    }

    /**
     * Each availability value replaces isNetworkAvailable in the current state.
     */
    private fun onSubscribeNetworkAvailabilityChanges() {
        safeLaunch {
            subscribeNetworkAvailabilityChanges(
                params = Unit
            ).call { isNetworkAvailable ->
                val currentState = dataStateOr(CalendarEventDetailViewState())

                setState(
                    newState = BaseViewState.Data(
                        currentState.copy(
                            isNetworkAvailable = isNetworkAvailable
                        )
                    )
                )
            }
        }
    }

    private fun onDismissRespondRecurringDialog() {
        safeLaunch {
            val currentState = dataStateOr(CalendarEventDetailViewState())

            setState(
                newState = BaseViewState.Data(
                    currentState.copy(
                        respondRecurringDialogVisible = false,
                        pendingRecurringDelete = false
                    )
                )
            )
        }
    }

    private fun onRespondEvent(
        userResponseStatus: CalendarEventUserResponseStatus
    ) {
        safeIOLaunch {
            // A response asked for on opening (confirm/decline) waits until the event is loaded.
            val event = uiState.mapNotNull { (it as? BaseViewState.Data)?.value?.event }.first()
            // Read after the wait above, so this snapshot already holds the loaded event.
            val currentState = dataStateOr(CalendarEventDetailViewState())

            // Recurrence is decided here by recurringCalendarEventId, while onDeleteEvent decides
            // it by recurringRule.
            val recurringCalendarEventId = event.recurringCalendarEventId

            // Recurring events go through the recurring dialog first
            if (recurringCalendarEventId != null) {
                // The status is parked in state because onRespondRecurring reads it later, after
                // the user picks an action in the dialog.
                setState(
                    newState = BaseViewState.Data(
                        currentState.copy(
                            pendingRecurringUserResponseStatus = userResponseStatus,
                            respondRecurringDialogVisible = true
                        )
                    )
                )

                return@safeIOLaunch
            }

            // Non-recurring events are answered directly; no callback is passed, so this method
            // does not write the response into the view state.
            respondEvent(
                params = RespondEvent.Params(
                    eventId = event.calendarEventId,
                    status = userResponseStatus
                )
            ).call()
        }
    }

    /**
     * Hides the dialog, then deletes if a delete is pending and otherwise sends the pending
     * response. onComplete gets true for the delete branch and false for the response branch, and
     * it runs as soon as the inner coroutine is launched, so it reports the branch taken, not
     * whether the server call finished.
     */
    private fun onRecurringDialogConfirm(
        action: CalendarRecurringEventUpdateAction,
        onComplete: (Boolean) -> Unit
    ) {
        safeIOLaunch {
            // Captured before the dialog is hidden; the branch below depends on this snapshot's
            // pendingRecurringDelete.
            val currentState = dataStateOr(CalendarEventDetailViewState())

            setState(
                newState = BaseViewState.Data(
                    currentState.copy(
                        respondRecurringDialogVisible = false
                    )
                )
            )

            // Example: DeleteEvent on an event with a recurringRule sets pendingRecurringDelete to
            // true, so confirming deletes; RespondEvent does not set it, so confirming sends the
            // stored response.
            if (currentState.pendingRecurringDelete) {
                // The success callback rereads state before clearing the flag, so fields changed
                // while the delete ran are kept.
                onDeleteRecurring(
                    action = action,
                    onSuccess = {
                        setState(
                            newState = BaseViewState.Data(
                                dataStateOr(CalendarEventDetailViewState()).copy(
                                    pendingRecurringDelete = false
                                )
                            )
                        )
                    }
                )

                onComplete(true)
            } else {
                // After the response call completes, the pending status is cleared against fresh
                // state so a later confirm cannot resend it.
                onRespondRecurring(
                    action = action,
                    onComplete = {
                        setState(
                            newState = BaseViewState.Data(
                                dataStateOr(CalendarEventDetailViewState()).copy(
                                    pendingRecurringUserResponseStatus = null
                                )
                            )
                        )
                    }
                )

                onComplete(false)
            }
        }
    }

    /**
     * Without an event in state this returns without calling onSuccess, so pendingRecurringDelete
     * stays set.
     */
    private fun onDeleteRecurring(
        action: CalendarRecurringEventUpdateAction,
        onSuccess: () -> Unit
    ) {
        safeIOLaunch {
            val currentState = dataStateOr(CalendarEventDetailViewState())
            val event = currentState.event ?: return@safeIOLaunch

            deleteRecurringEvent(
                params = DeleteRecurringEvent.Params(
                    event = event,
                    action = action
                )
            ).call {
                onSuccess()
            }
        }
    }

    /**
     * Needs both a pending status and an event; if either is null nothing is sent and onComplete
     * never runs.
     */
    private fun onRespondRecurring(
        action: CalendarRecurringEventUpdateAction,
        onComplete: () -> Unit
    ) {
        safeIOLaunch {
            val currentState = dataStateOr(CalendarEventDetailViewState())

            val userResponseStatus = currentState.pendingRecurringUserResponseStatus ?: return@safeIOLaunch
            val event = currentState.event ?: return@safeIOLaunch

            respondRecurringEvent(
                params = RespondRecurringEvent.Params(
                    status = userResponseStatus,
                    action = action,
                    event = event
                )
            ).call {
                onComplete()
            }
        }
    }

    /**
     * Deletes non-recurring events straight away and sends recurring ones to the dialog. onDelete
     * runs after call returns in the same coroutine, and the deletion result is not checked here.
     */
    private fun onDeleteEvent(
        onDelete: () -> Unit
    ) {
        safeIOLaunch {
            val currentState = dataStateOr(CalendarEventDetailViewState())
            val event = currentState.event ?: return@safeIOLaunch

            // Recurring events go through the recurring dialog first
            if (event.recurringRule != null) {
                // Setting pendingRecurringDelete is what makes onRecurringDialogConfirm pick
                // deletion over responding.
                setState(
                    newState = BaseViewState.Data(
                        currentState.copy(
                            respondRecurringDialogVisible = true,
                            pendingRecurringDelete = true
                        )
                    )
                )

                return@safeIOLaunch
            }

            deleteEvent(
                params = DeleteEvent.Params(
                    eventId = event.calendarEventId
                )
            ).call { }

            onDelete()
        }
    }

    /**
     * Loads one event and, from its callback, starts every dependent load.
     */
    private fun onLoadEvent(eventId: UUID) {
        safeLaunch {
            getEvent(
                params = GetEvent.Params(
                    eventId = eventId,
                )
            ).call { event ->
                val currentState = dataStateOr(CalendarEventDetailViewState())

                // The event is stored before anything else so that handlers reading state.event,
                // such as the change subscription at the end, find it.
                setState(
                    newState = BaseViewState.Data(
                        currentState.copy(
                            event = event
                        )
                    )
                )

                // Calendar details and comments are fetched only for events owned by USER_PRIBEDOR or
                // PARTNER_PRIBEDOR calendars. For other owners those fields stay at their defaults.
                if (event.ownerType == CalendarOwnerType.USER_PRIBEDOR ||
                    event.ownerType == CalendarOwnerType.PARTNER_PRIBEDOR) {
                    // These go back through onTriggerEvent, so each runs in its own coroutine, the
                    // same as if the screen had sent it.
                    onTriggerEvent(CalendarEventDetailEvent.LoadCalendar(event.calendarId))

                    onTriggerEvent(CalendarEventDetailEvent.LoadComments(event.calendarEventId))
                }

                // A null seen value counts as unseen. Example: seen null, owner USER_PRIBEDOR,
                // generated false sends MarkEventSeen; the same event with generated true sends
                // nothing.
                if (event.seen != true && (
                        event.ownerType == CalendarOwnerType.USER_PRIBEDOR ||
                        event.ownerType == CalendarOwnerType.PARTNER_PRIBEDOR
                    )
                ) {
                    if (!event.generated) {
                        onTriggerEvent(
                            CalendarEventDetailEvent.MarkEventSeen(
                                eventId = event.calendarEventId
                            )
                        )
                    }
                }

                // Timezone and category each load in their own coroutine, so neither waits for the
                // other or for the calendar.
                onLoadTimezone(event.timezone)

                onLoadCategory(event.categoryId)

                onSubscribeToEventChanges()
            }
        }
    }

    /**
     * A null categoryId is still passed through to loadCategory.
     */
    private fun onLoadCategory(categoryId: UUID?) = safeLaunch { loadCategory(categoryId) }

    private fun onLoadTimezone(timezone: String?) = safeLaunch { loadTimezone(timezone) }

    /**
     * Stores the fetched calendar next to the event; only called for the two owner types checked
     * in onLoadEvent.
     */
    private fun onLoadCalendar(calendarId: UUID) {
        safeLaunch {
            getCalendar(
                params = GetCalendar.Params(
                    calendarId = calendarId
                )
            ).call { calendar ->
                val currentState = dataStateOr(CalendarEventDetailViewState())

                setState(
                    newState = BaseViewState.Data(
                        currentState.copy(
                            calendar = calendar
                        )
                    )
                )
            }
        }
    }

    /**
     * collectLatest keeps this coroutine running for as long as the flow emits, and each emission
     * rereads state instead of reusing the snapshot above, so fields written by other handlers
     * since subscribing are not lost.
     */
    private fun onSubscribeToEventChanges() {
        safeLaunch {
            val currentState = dataStateOr(CalendarEventDetailViewState())
            val event = currentState.event ?: return@safeLaunch

            subscribeEventChanges(
                params = SubscribeEventChanges.Params(
                    eventId = event.calendarEventId
                )
            ).collectLatest { updatedEvent ->
                val latestState = dataStateOr(CalendarEventDetailViewState())

                setState(
                    newState = BaseViewState.Data(
                        latestState.copy(
                            event = updatedEvent
                        )
                    )
                )
            }
        }
    }

    /**
     * Each emitted user replaces the user field; collectLatest keeps the subscription alive for
     * the coroutine's lifetime.
     */
    private fun onSubscribeToUserChanges() {
        safeLaunch {
            subscribeUserChanges(
                params = Unit
            ).collectLatest { user ->
                val currentState = dataStateOr(CalendarEventDetailViewState())

                setState(
                    newState = BaseViewState.Data(
                        currentState.copy(
                            user = user
                        )
                    )
                )
            }
        }
    }

    /**
     * Fetches comments with isEvent set to true and replaces the whole comment list with the
     * result.
     */
    private fun onLoadComments(eventId: UUID) {
        safeIOLaunch {
            getComments(
                params = GetComments.Params(
                    entityId = eventId,
                    isEvent = true
                )
            ).call { comments ->
                val currentState = dataStateOr(CalendarEventDetailViewState())

                setState(
                    newState = BaseViewState.Data(
                        currentState.copy(
                            comments = comments
                        )
                    )
                )
            }
        }
    }

    /**
     * Runs submitComment on the IO launcher with the content and event id; nothing in this method
     * updates the comment list.
     */
    private fun onSubmitComment(
        eventId: UUID,
        content: String
    ) = safeIOLaunch { submitComment(content, eventId) }

    /**
     * The comment is removed from the local list after deleteComment returns, without checking its
     * result. An id not in the list leaves the list unchanged.
     */
    private fun onDeleteComment(commentId: UUID) {
        safeIOLaunch {
            deleteComment(
                params = commentId
            )

            val currentState = dataStateOr(CalendarEventDetailViewState())
            val comments = currentState.comments.filter { it.commentId != commentId }

            setState(
                newState = BaseViewState.Data(
                    currentState.copy(
                        comments = comments
                    )
                )
            )
        }
    }

    /**
     * Only reports the comments as seen; the view state is not changed.
     */
    private fun onMarkCommentsSeen(
        eventId: UUID
    ) {
        safeIOLaunch {
            markCommentsSeen(
                params = MarkCommentsSeen.Params(
                    entityId = eventId,
                    isEvent = true
                )
            )
        }
    }
    /**
     * Called from onLoadEvent for unseen, non-generated events; the view state is not updated, so
     * any seen change reaches the screen only through the event subscription.
     */
    private fun onMarkEventSeen(
        eventId: UUID
    ) {
        safeIOLaunch {
            markEventSeen(
                params = eventId
            )
        }
    }
}
