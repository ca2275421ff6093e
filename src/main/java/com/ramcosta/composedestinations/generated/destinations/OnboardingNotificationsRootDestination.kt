/*
 * Defines the navigation destination for the onboarding notifications screen as one argument-free
 * route object that also serves as its own Direction, so navigating to it needs no parameters.
 * When shown, Content builds the destination's dependency container and passes the screen this
 * scope's navigator plus an OnboardingViewModel taken from that container.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.onboarding.OnboardingViewModel
import app.pribedor.v2.presentation.onboarding.screen.OnboardingNotificationsRoot
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object OnboardingNotificationsRootDestination : BaseRoute(), DirectionDestinationSpec {
  public override val route: String = "onboarding_notifications_root"

  public override val baseRoute: String = "onboarding_notifications_root"

  /**
   * Returns the object itself, because a route without arguments is already a complete Direction.
   */
  public operator fun invoke(): Direction = this

  @Composable
  @Suppress(
      "VAL_REASSIGNMENT",
      "ACTUAL_WITHOUT_EXPECT",
      "UNUSED_PARAMETER"
  )
  public override fun DestinationScope<Unit>.Content() {
    val dependenciesContainerBuilder = buildDependencies()
    OnboardingNotificationsRoot(
        navigator = destinationsNavigator,
        viewModel = dependenciesContainerBuilder.require<OnboardingViewModel>()
    )
  }

  public override fun toString(): String = "OnboardingNotificationsRootDestination"
}
