/*
 * Defines the sign-in navigation graph as one shared object: it is reached under the route
 * "sign_in", holds the five root destinations of the sign-in steps and opens on
 * SignInRootDestination.
 */
package com.ramcosta.composedestinations.generated.navgraphs

import com.ramcosta.composedestinations.generated.destinations.ConsentRootDestination
import com.ramcosta.composedestinations.generated.destinations.EmailSignInRootDestination
import com.ramcosta.composedestinations.generated.destinations.EnterSignInCodeRootDestination
import com.ramcosta.composedestinations.generated.destinations.SignInRootDestination
import com.ramcosta.composedestinations.generated.destinations.VerifyEmailRootDestination
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionNavGraphSpec
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.ramcosta.composedestinations.spec.TypedRoute

/**
 * Because this is an object, every reference shares one instance whose properties are fixed once
 * it is initialised.
 */
public object SignInGraph : BaseRoute(), DirectionNavGraphSpec {
  public override val route: String = "sign_in"

  /**
   * The list order does not decide where the graph opens; startRoute does that and points at an
   * entry in this list.
   */
  public override val destinations: List<TypedDestinationSpec<*>> = listOf(
      ConsentRootDestination,
      EmailSignInRootDestination,
      EnterSignInCodeRootDestination,
      SignInRootDestination,
      VerifyEmailRootDestination
      )

  /**
   * The Unit type argument means the start destination takes no navigation arguments.
   */
  public override val startRoute: TypedRoute<Unit> =
      SignInRootDestination

  /**
   * Null sets no graph-wide animation style.
   */
  public override val defaultTransitions: DestinationStyle.Animated? = null

  public override fun toString(): String = "SignInGraph"
}
