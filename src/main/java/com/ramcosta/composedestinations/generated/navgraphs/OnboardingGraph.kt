/*
 * Declares a navigation graph under the route "onboarding" that takes no arguments, starts at
 * EnterYourNameRootDestination and groups six destinations. It works like the "more" graph: a
 * fixed route, no graph-level transitions, and a destination list rebuilt on each read.
 */
package com.ramcosta.composedestinations.generated.navgraphs

import com.ramcosta.composedestinations.generated.destinations.ConnectCalendarsExplainRootDestination
import com.ramcosta.composedestinations.generated.destinations.EnterPartnersNameRootDestination
import com.ramcosta.composedestinations.generated.destinations.EnterYourNameRootDestination
import com.ramcosta.composedestinations.generated.destinations.OnboardingConnectCalendarsRootDestination
import com.ramcosta.composedestinations.generated.destinations.OnboardingInvitePartnerRootDestination
import com.ramcosta.composedestinations.generated.destinations.OnboardingNotificationsRootDestination
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionNavGraphSpec
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.ramcosta.composedestinations.spec.TypedRoute

public object OnboardingGraph : BaseRoute(), DirectionNavGraphSpec {
  override val route: String = "onboarding"

  /**
   * The Unit type means entering onboarding needs no arguments. This destination is also one of
   * the six listed below.
   */
  override val startRoute: TypedRoute<Unit> = EnterYourNameRootDestination

  public override val defaultTransitions: DestinationStyle.Animated? = null

  /**
   * The list is alphabetical, so its first entry is not the opening screen; startRoute decides
   * which screen the graph opens on.
   */
  override val destinations: List<TypedDestinationSpec<*>> get() = listOf(
    ConnectCalendarsExplainRootDestination,
    EnterPartnersNameRootDestination,
    EnterYourNameRootDestination,
    OnboardingConnectCalendarsRootDestination,
    OnboardingInvitePartnerRootDestination,
  OnboardingNotificationsRootDestination)

  override fun toString(): String = "OnboardingGraph"
}
