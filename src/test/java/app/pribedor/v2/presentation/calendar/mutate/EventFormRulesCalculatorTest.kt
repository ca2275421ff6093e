/*
 * Unit tests for EventFormRulesCalculator.calculateVisibility, which turns an event draft plus
 * flags into booleans that show or hide parts of the event form. The cases are a new generic
 * event, a birthday being edited, ownership and network gating the delete button, and a date
 * memory. Every draft starts from CalendarEventHelpers.emptyEvent and changes single fields with
 * copy, so each assertion depends on one difference.
 */
package app.pribedor.v2.presentation.calendar.mutate

import app.pribedor.network.api.model.CalendarEventType
import app.pribedor.network.api.model.CalendarOwnerType
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.presentation.calendar.CalendarEventHelpers
import com.google.gson.Gson
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EventFormRulesCalculatorTest {
    /**
     * The calculator keeps no state between calls, so one instance serves every test.
     */
    private val calculator = EventFormRulesCalculator()

    // Only the presence of an existing event matters to the rules.
    private val existing = Gson().fromJson("{}", UserCalendarEvent::class.java)

    @Test
    fun aNewEventShowsItsTimeAndInviteesButNoDelete() {
        // No existingEvent is passed, so the event counts as new, and the delete button stays
        // hidden.
        val rules = calculator.calculateVisibility(CalendarEventHelpers.emptyEvent(), dateMemory = false)
        assertTrue(rules.showDateTimeSection)
        assertTrue(rules.showInviteesSection)
        assertFalse(rules.showSpecialDateField)
        assertFalse(rules.showDeleteButton)
    }

    @Test
    fun aBirthdayIsASpecialDateWithItsOwnFieldAndCountdown() {
        val birthday = CalendarEventHelpers.emptyEvent().copy(eventType = CalendarEventType.BIRTHDAY)
        // Passing existing puts the form in edit mode, which is why delete shows here.
        val rules = calculator.calculateVisibility(birthday, existingEvent = existing, dateMemory = false)
        assertFalse(rules.showDateTimeSection)
        assertFalse(rules.showRecurrenceSection)
        assertTrue(rules.showSpecialDateField)
        assertTrue(rules.showCountdownOption)
        assertTrue(rules.showDeleteButton)
    }

    @Test
    fun deleteNeedsAnOwnEventAndTheNetwork() {
        val own = CalendarEventHelpers.emptyEvent().copy(ownerType = CalendarOwnerType.USER_PRIBEDOR)
        // The second positional argument is existingEvent. Leaving out isNetworkAvailable shows
        // delete, and passing false on the next line hides it.
        assertTrue(calculator.calculateVisibility(own, existing, dateMemory = false).showDeleteButton)
        assertFalse(calculator.calculateVisibility(own, existing, dateMemory = false, isNetworkAvailable = false).showDeleteButton)
        // Only the owner type changes, from USER_PRIBEDOR to USER, and that alone hides delete.
        val external = own.copy(ownerType = CalendarOwnerType.USER)
        assertFalse(calculator.calculateVisibility(external, existing, dateMemory = false).showDeleteButton)
    }

    @Test
    fun aDateMemoryHidesThePlanningSections() {
        // A new event with dateMemory set still offers the image picker while hiding time and
        // reminders.
        val rules = calculator.calculateVisibility(CalendarEventHelpers.emptyEvent(), dateMemory = true)
        assertFalse(rules.showDateTimeSection)
        assertFalse(rules.showAlertReminders)
        assertTrue(rules.showImagePicker)
    }
}
