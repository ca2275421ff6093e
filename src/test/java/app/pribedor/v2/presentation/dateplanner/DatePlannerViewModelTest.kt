/*
 * Drives DatePlannerViewModel inside the running MainActivity of a signed-in account. It
 * subscribes the view model to its own state and to the bucketed slot changes, then sets a monthly
 * frequency rule. It waits through awaitData for a state that has both the rule and the buckets.
 * The checks then expect every slot to be open, because nothing is booked.
 */
package app.pribedor.v2.presentation.dateplanner

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.awaitData
import app.pribedor.signInAccount
import app.pribedor.v2.data.model.dateplanner.DateSlotBucket
import app.pribedor.v2.presentation.MainActivity
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class DatePlannerViewModelTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @Test
    fun choosingADateRhythmFillsThePlannerWithOpenSlots() {
        app.signInAccount(rule)
        val vm = ViewModelProvider(rule.activity)[DatePlannerViewModel::class.java]
        vm.onTriggerEvent(DatePlannerEvent.SubscribeToStateChanges(vm.viewModelScope))
        vm.onTriggerEvent(DatePlannerEvent.SubscribeToBucketedDateSlotChanges(vm.viewModelScope))

        vm.onTriggerEvent(DatePlannerEvent.UpdateFrequencyRule("FREQ=MONTHLY"))
        // Waits for both conditions together, because the rule can reach the state before the
        // buckets are computed from it.
        val state = rule.awaitData(vm) { it.dateFrequencyRule == "FREQ=MONTHLY" && it.bucketedDateSlots != null }

        // Nothing is booked yet: every monthly slot of the next two years waits in "Future".
        val open = state.bucketedDateSlots!!.getValue(DateSlotBucket.Future)
        // Two years of monthly slots make 24, or 25 when both ends of the range land on a slot, so
        // either count passes.
        assertTrue(open.size in 24..25)
        // With no slot in this week, the map has no ThisWeek key at all rather than an empty list.
        assertEquals(null, state.bucketedDateSlots!![DateSlotBucket.ThisWeek])
        assertFalse(state.onTrack())
    }
}
