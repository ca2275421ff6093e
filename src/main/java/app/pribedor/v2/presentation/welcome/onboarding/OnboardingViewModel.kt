/*
 * Hilt-injected onboarding view model that exposes a start destination route as Compose state and
 * saves, through SaveCompletedWelcome, whether the welcome flow was completed.
 */
package app.pribedor.v2.presentation.welcome.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope

import app.pribedor.v2.domain.usecase.welcome.SaveCompletedWelcome
import app.pribedor.v2.presentation.framework.MvvmViewModel
import app.pribedor.v2.presentation.welcome.navgraph.WelcomeScreenRoutes

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@HiltViewModel
class OnboardingViewModel
@Inject
constructor(
    private val saveCompletedWelcome: SaveCompletedWelcome
): MvvmViewModel() {
    // Starts at the Onboarding route, and nothing in this class changes it.
    private val _startDestination: MutableState<String> = mutableStateOf(WelcomeScreenRoutes.Onboarding.route)
    val startDestination: State<String> = _startDestination

    // Runs in viewModelScope, so the save is cancelled if the view model is cleared first; callers
    // can use the returned Job to wait for it.
    fun saveOnboardingState(completed: Boolean): Job = viewModelScope.launch {
        saveCompletedWelcome(
            params = SaveCompletedWelcome.Params(
                completed = completed
            )
        ).call()
    }


}
