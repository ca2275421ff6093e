/*
 * Exercises CalendarEventDetailViewModel against the in-process backend store. Events are written
 * straight into the store and opened through LoadEvent. Then respond, delete, recurring-delete and
 * comment events are fired, and the results are checked both in the view model's state and in the
 * store's maps. Each test calls savedEvent first, because it signs in and sets me, which response
 * and the store checks read. open waits for the event and then for the state object to stop
 * changing, so the checks run after the start-up refreshes.
 */
package app.pribedor.v2.presentation.calendar.detail

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.v2.data.model.calendar.CalendarRecurringEventUpdateAction
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.framework.BaseViewState
import backend.eventsBetween
import backend.occurrence
import backend.pribedorCalendarOf
import backend.saveEvent
import backend.time
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class CalendarEventDetailViewModelTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    private val store get() = app.backend.store
    /**
     * lateinit: reading it before savedEvent has run throws UninitializedPropertyAccessException.
     */
    private lateinit var me: String

    private fun viewModel() = ViewModelProvider(rule.activity)[CalendarEventDetailViewModel::class.java]

    /**
     * The cast is unchecked. It yields null for any state that is not Data.
     */
    private fun state(vm: CalendarEventDetailViewModel) = rule.waitForIdle().let {
        (vm.uiState.value as? BaseViewState.Data<CalendarEventDetailViewState>)?.value
    }

    /** Signs in and saves an event in the user's shared calendar on the server; returns its id. */
    private fun savedEvent(name: String, rule: String? = null): UUID {
        // this.rule is needed because the parameter named rule, the recurrence string, shadows the
        // compose rule property.
        app.signIn(this.rule)
        me = store.users.keys.single()
        // Start is tomorrow in UTC with nanoseconds dropped, so the stored strings are
        // whole-second times. For example, 10:00:00Z gives an endTime of 11:00:00Z.
        val start = OffsetDateTime.now(ZoneOffset.UTC).plusDays(1).withNano(0)
        val event = synchronized(store) {
            store.saveEvent(
                me,
                mutableMapOf(
                    "calendarId" to store.pribedorCalendarOf(me)["calendarId"], "name" to name, "eventType" to "GENERIC",
                    "startTime" to start.toString(), "endTime" to start.plusHours(1).toString(), "visibility" to "PUBLIC",
                    "allDay" to false, "eventAttendees" to mutableListOf<Any?>(), "shared" to true, "dateEvent" to false,
                    "countdown" to false, "keyDate" to false, "attachmentUploadIds" to mutableListOf<Any?>(), "recurringRule" to rule,
                ),
                null,
            )
        }
        // saveEvent returns the stored map. Its id string is parsed, and parsing throws if the id
        // is not a UUID.
        return UUID.fromString(event["calendarEventId"] as String)
    }

    /**
     * Looks up me in the single stored event's _responses map. It is null when that map or the
     * entry is absent, and single() fails unless exactly one event is stored.
     */
    private fun response() = synchronized(store) { (store.events.values.single()["_responses"] as Map<*, *>?)?.get(me) }

    /** Opens the event and waits until the screen has settled (the app's start-up refreshes included), as a user would. */
    private fun open(id: UUID) = viewModel().also { vm ->
        vm.onTriggerEvent(CalendarEventDetailEvent.LoadEvent(id))
        // The first wait only needs the event to exist. The loop below then waits for quiet.
        rule.waitUntil(60_000) { state(vm)?.event != null }
        var last: Any? = null
        var quiet = 0
        rule.waitUntil(60_000) {
            val now = state(vm)
            // Quiet is counted by identity, so any newly emitted state resets the count, even one
            // equal to the last.
            if (now === last) quiet++ else quiet = 0
            last = now
            // At 300 ms per poll, six quiet polls in a row mean the state has stayed the same
            // object for about 1.8 seconds.
            Thread.sleep(300)
            quiet >= 6
        }
    }

    @Test
    fun anOpenedEventShowsAndIsMarkedSeen() {
        val id = savedEvent("Dinner")
        val vm = open(id)

        assertEquals("Dinner", state(vm)?.event?.name)
        // _seen is keyed by user id. The wait ends once the current user's id appears in it.
        rule.waitUntil(60_000) { synchronized(store) { (store.events[id.toString()]?.get("_seen") as Map<*, *>?)?.containsKey(me) == true } }
    }

    @Test
    fun anInvitationAcceptedFromItsLinkIsSentOnceTheEventLoads() {
        val id = savedEvent("Dinner")
        val vm = viewModel()
        // As CalendarEventDetailRoot does for confirm = true: the answer is asked for before the load.
        vm.onTriggerEvent(CalendarEventDetailEvent.RespondEvent(CalendarEventUserResponseStatus.CONFIRMED))
        vm.onTriggerEvent(CalendarEventDetailEvent.LoadEvent(id))

        // The state check shows the view model applied the answer. The next line shows it reached
        // the store.
        rule.waitUntil(60_000) { state(vm)?.event?.userResponseStatus == CalendarEventUserResponseStatus.CONFIRMED }
        rule.waitUntil(60_000) { response() == "CONFIRMED" }
    }

    @Test
    fun decliningARecurringEventForAllDatesAsksFirstThenAnswersTheSeries() {
        val vm = open(savedEvent("Swim", "FREQ=WEEKLY"))
        vm.onTriggerEvent(CalendarEventDetailEvent.RespondEvent(CalendarEventUserResponseStatus.DECLINED))
        // Declining a recurring event first shows the dialog. The store is checked only after All
        // is confirmed.
        rule.waitUntil(60_000) { state(vm)?.respondRecurringDialogVisible == true }

        // The trailing callback is left empty. This test checks the store instead.
        vm.onTriggerEvent(CalendarEventDetailEvent.RecurringDialogConfirm(CalendarRecurringEventUpdateAction.All) {})
        rule.waitUntil(60_000) { response() == "DECLINED" }
    }

    @Test
    fun deletingASingleEventRemovesItOnTheServerAndCloses() {
        val vm = open(savedEvent("Dinner"))
        var closed = false
        // closed turns true only when the view model calls the completion callback.
        vm.onTriggerEvent(CalendarEventDetailEvent.DeleteEvent(false) { closed = true })

        rule.waitUntil(60_000) { closed }
        // The event was the only one stored, so an empty map shows it is gone.
        assertTrue(synchronized(store) { store.events.isEmpty() })
    }

    @Test
    fun deletingARecurringEventAsksWhichDatesThenDeletesTheSeries() {
        val vm = open(savedEvent("Swim", "FREQ=WEEKLY"))
        vm.onTriggerEvent(CalendarEventDetailEvent.DeleteEvent(false) {})
        // The dialog flag is the same one used for responding. pendingRecurringDelete marks this
        // dialog as being for a delete.
        rule.waitUntil(60_000) { state(vm)?.respondRecurringDialogVisible == true && state(vm)?.pendingRecurringDelete == true }

        vm.onTriggerEvent(CalendarEventDetailEvent.RecurringDialogConfirm(CalendarRecurringEventUpdateAction.All) {})
        rule.waitUntil(60_000) { synchronized(store) { store.events.isEmpty() } }
    }

    @Test
    fun deletingThisAndFollowingDatesLeavesOnlyTheEarlierDates() {
        val seriesId = savedEvent("Swim", "FREQ=DAILY")
        val (from, occurrenceId) = synchronized(store) {
            val series = store.events.getValue(seriesId.toString())
            // This is the third daily date. For example, a series starting tomorrow at 10:00 gives
            // a from value three days from now at 10:00.
            val from = time(series, "startTime")!!.plusDays(2)
            // occurrence returns the stored map for the series date at that instant. Its id is
            // opened as its own event.
            from to store.occurrence(series, from.toInstant())["calendarEventId"] as String
        }
        val vm = open(UUID.fromString(occurrenceId))
        vm.onTriggerEvent(CalendarEventDetailEvent.DeleteEvent(false) {})
        rule.waitUntil(60_000) { state(vm)?.pendingRecurringDelete == true }

        vm.onTriggerEvent(CalendarEventDetailEvent.RecurringDialogConfirm(CalendarRecurringEventUpdateAction.ThisFuture) {})
        // pendingRecurringDelete going back to false marks the delete as finished.
        rule.waitUntil(60_000) { state(vm)?.pendingRecurringDelete == false }
        // The window runs from five days before from to five days after, so it covers the series
        // start, two days before from, and every later date.
        val left = synchronized(store) { store.eventsBetween(me, from.minusDays(5).toInstant(), from.plusDays(5).toInstant()) }
        // The first two dates of the series remain; nothing is left from the deleted date on.
        assertEquals(listOf(seriesId.toString(), seriesId.toString()), left.map { it["recurringCalendarEventId"] })
    }

    @Test
    fun aCommentIsSavedShownAndDeleted() {
        val id = savedEvent("Dinner")
        val vm = open(id)
        // The content is sent with surrounding spaces. Both the state and the store are expected
        // to hold the trimmed text.
        vm.onTriggerEvent(CalendarEventDetailEvent.SubmitComment(id, "  Bring wine "))
        rule.waitUntil(60_000) { state(vm)?.comments?.isNotEmpty() == true }

        val comment = state(vm)!!.comments.single()
        assertEquals("Bring wine", comment.content)
        assertEquals("Bring wine", synchronized(store) { store.comments.values.single()["content"] })

        vm.onTriggerEvent(CalendarEventDetailEvent.DeleteComment(comment.commentId))
        rule.waitUntil(60_000) { state(vm)?.comments?.isEmpty() == true }
        // firstOrNull returns null only when no comment is left at all.
        assertNull(synchronized(store) { store.comments.values.firstOrNull() })
    }
}
