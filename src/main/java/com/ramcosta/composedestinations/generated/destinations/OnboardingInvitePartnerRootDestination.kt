/*
 * Registers the partner-invitation onboarding step under the fixed route
 * onboarding_invite_partner_root. Content resolves an OnboardingViewModel from the dependency
 * container and hands it with the navigator to OnboardingInvitePartnerRoot, whose parameter is
 * named onboardingViewModel rather than viewModel.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.onboarding.OnboardingViewModel
import app.pribedor.v2.presentation.onboarding.screen.OnboardingInvitePartnerRoot
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object OnboardingInvitePartnerRootDestination : BaseRoute(),
    DirectionDestinationSpec {
  public override val baseRoute: String = "onboarding_invite_partner_root"

  public override val route: String = baseRoute

  public operator fun invoke(): Direction = this

  @Composable
  public override fun DestinationScope<Unit>.Content() {
    // The dependency container is built before the screen call so that require can supply the view
    // model passed as onboardingViewModel.
    val dependenciesContainerBuilder = buildDependencies()
    OnboardingInvitePartnerRoot(
      navigator =  destinationsNavigator,
      onboardingViewModel = dependenciesContainerBuilder
        .require<OnboardingViewModel>(false)
    )
  }

  /**
   * Returns the plain object name instead of the default class-and-hash text.
   */
  public override fun toString(): String = "OnboardingInvitePartnerRootDestination"
}
