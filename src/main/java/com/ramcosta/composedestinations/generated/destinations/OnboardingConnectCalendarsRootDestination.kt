/*
 * Registers the onboarding calendar-connection screen under the fixed route
 * onboarding_connect_calendars_root. When it is shown, Content builds the scope's dependency
 * container, takes an OnboardingViewModel from it, and passes that view model with the navigator
 * to OnboardingConnectCalendarsRoot.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.onboarding.OnboardingViewModel
import app.pribedor.v2.presentation.onboarding.screen.OnboardingConnectCalendarsRoot
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object OnboardingConnectCalendarsRootDestination : BaseRoute(),
    DirectionDestinationSpec {
  public override val baseRoute: String = "onboarding_connect_calendars_root"

  public override val route: String = baseRoute

  public operator fun invoke(): Direction = this

  @Composable
  public override fun DestinationScope<Unit>.Content() {
    // The container is built first because require below reads the view model from it within this
    // destination scope.
    val dependenciesContainerBuilder = buildDependencies()
    OnboardingConnectCalendarsRoot(
      navigator =  destinationsNavigator,
      viewModel = dependenciesContainerBuilder
        .require<OnboardingViewModel>(false)
    )
  }

  /**
   * Returns the plain object name instead of the default class-and-hash text.
   */
  public override fun toString(): String = "OnboardingConnectCalendarsRootDestination"
}
