package app.pribedor.v2.presentation.calendar.mutate

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import app.pribedor.AppTestRunner
import app.pribedor.R
import app.pribedor.v2.data.model.calendar.CalendarRecurringEventUpdateAction
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.calendar.CalendarEventHelpers
import app.pribedor.v2.presentation.framework.BaseViewState
import java.time.OffsetDateTime
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class MutateCalendarEventViewModelTest {
    // Effect coroutines resume on the main thread, as in the app (see MainActivityTest).
    @get:Rule val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    // The view model as the app's Hilt graph builds it, with its real use cases.
    private fun viewModel() = ViewModelProvider(rule.activity)[MutateCalendarEventViewModel::class.java]

    // Waits for the main looper first, where the use cases' results come back to the view model.
    private fun state(vm: MutateCalendarEventViewModel) = rule.waitForIdle().let {
        (vm.uiState.value as? BaseViewState.Data<MutateCalendarEventViewState>)?.value
    }

    @Test
    fun anEventEndingBeforeItStartsIsNotSavedAndShowsTheError() {
        val vm = viewModel()
        val start = OffsetDateTime.now().plusDays(1)
        val event = CalendarEventHelpers.emptyEvent().copy(name = "Dinner", startTime = start, endTime = start.minusHours(1))
        vm.onTriggerEvent(MutateCalendarEventEvent.LoadMutatingEvent(null, event, onlyIfNotLoaded = false))
        rule.waitUntil(5_000) { state(vm)?.mutatingEvent != null }

        var saved = false
        vm.onTriggerEvent(
            MutateCalendarEventEvent.SaveEvent(SaveEventStage.Validate, null, CalendarRecurringEventUpdateAction.This) { saved = true },
        )
        rule.waitUntil(5_000) { state(vm)?.validationErrorDialogVisible == true }

        assertEquals(R.string.error_end_time_before_start_time, state(vm)?.validationErrorStringId)
        assertFalse(saved)
    }
}
