/*
 * Reads the useIntercom flag from the MoreViewModel of the running MainActivity, first with no
 * Remote Config value and then after a default of "intercom" is set for use_intercom. It expects
 * false first and true after the default is set. useIntercom asks the view model to reload its
 * flags on each call and waits for a Data state. The outer waits therefore keep retrying until the
 * flag reaches the expected value.
 */
package app.pribedor.v2.data.repository.experiment

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import app.pribedor.AppTestRunner
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.more.MoreEvent
import app.pribedor.v2.presentation.more.MoreViewModel
import app.pribedor.v2.presentation.more.MoreViewState
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class ExperimentRepositoryTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    private fun useIntercom(): Boolean? {
        // ViewModelProvider scoped to the activity returns the activity's own MoreViewModel
        // instance.
        val vm = ViewModelProvider(rule.activity)[MoreViewModel::class.java]
        vm.onTriggerEvent(MoreEvent.LoadExperimentFlags)
        var state: MoreViewState? = null
        rule.waitUntil(5_000) {
            rule.waitForIdle()
            // Any state other than Data casts to null, so the wait continues until data is
            // present.
            state = (vm.uiState.value as? BaseViewState.Data<MoreViewState>)?.value
            state != null
        }
        return state?.useIntercom
    }

    @Test
    fun helpUsesIntercomOnlyOutsideTheExperimentsControlGroup() {
        // No Remote Config value: the control group.
        rule.waitUntil(5_000) { useIntercom() == false }

        // A variant set in Remote Config (a default here, as no server is reachable).
        val applied = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("use_intercom" to "intercom"))
        // Setting defaults completes asynchronously, so the flag is checked only after the task
        // has completed.
        rule.waitUntil(5_000) { rule.waitForIdle(); applied.isComplete }
        rule.waitUntil(5_000) { useIntercom() == true }
    }
}
