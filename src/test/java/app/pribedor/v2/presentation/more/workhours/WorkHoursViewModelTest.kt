/*
 * Edits work hours through WorkHoursViewModel and checks both the view state and the stored user.
 * The test sets Monday with a callback and Tuesday without one, then sets every existing day to
 * 8:00 to 16:00. It removes Monday and turns work hours off. The store must end with
 * workHoursEnabled false and only a Tuesday shift.
 */
package app.pribedor.v2.presentation.more.workhours

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.network.api.model.UserWorkShift.DayOfWeek
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.framework.BaseViewState
import java.time.LocalTime
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class WorkHoursViewModelTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    /**
     * Formats each shift as day plus start-end and sorts the results; the expected strings show
     * times held as hhmm numbers, for example 9:00 to 17:30 becomes MONDAY 900-1730.
     */
    private fun shifts(vm: WorkHoursViewModel) = rule.waitForIdle().let {
        (vm.uiState.value as BaseViewState.Data<WorkHoursViewState>).value.user?.workShifts?.map { "${it.dayOfWeek} ${it.startTime}-${it.endTime}" }?.sorted()
    }

    @Test
    fun workDaysAreSetChangedTogetherAndRemoved() {
        app.signIn(rule)
        val vm = ViewModelProvider(rule.activity)[WorkHoursViewModel::class.java]
        vm.onTriggerEvent(WorkHoursEvent.SubscribeUserChanges(rule.activity.lifecycleScope))
        // Counts callback runs; the Tuesday call passes null, so only the Monday call and the
        // set-all call raise it, first to 1 and then to 2.
        var back = 0
        vm.onTriggerEvent(WorkHoursEvent.SetWorkHoursTime(LocalTime.of(9, 0), LocalTime.of(17, 30), DayOfWeek.MONDAY) { back++ })
        rule.waitUntil(10_000) { rule.waitForIdle(); back == 1 }
        vm.onTriggerEvent(WorkHoursEvent.SetWorkHoursTime(LocalTime.of(10, 0), LocalTime.of(18, 0), DayOfWeek.TUESDAY, null))
        rule.waitUntil(10_000) { shifts(vm) == listOf("MONDAY 900-1730", "TUESDAY 1000-1800") }

        // This changes only the days already set: the expected state holds Monday and Tuesday, not
        // every weekday.
        vm.onTriggerEvent(WorkHoursEvent.SetAllWorkHoursTime(LocalTime.of(8, 0), LocalTime.of(16, 0)) { back++ })
        rule.waitUntil(10_000) { rule.waitForIdle(); back == 2 && shifts(vm) == listOf("MONDAY 800-1600", "TUESDAY 800-1600") }
        vm.onTriggerEvent(WorkHoursEvent.RemoveWorkHoursDay(DayOfWeek.MONDAY))
        rule.waitUntil(10_000) { shifts(vm) == listOf("TUESDAY 800-1600") }
        // No wait follows the toggle; the store poll below covers it.
        vm.onTriggerEvent(WorkHoursEvent.ToggleWorkHours(false))

        val me = app.backend.store.users.values.first { it["email"] == "sam@mail.example" }
        // The stored workShifts must be exactly one Tuesday entry, in list order.
        rule.waitUntil(10_000) { rule.waitForIdle(); me["workHoursEnabled"] == false && (me["workShifts"] as List<*>).map { (it as Map<*, *>)["dayOfWeek"] } == listOf("TUESDAY") }
    }
}
