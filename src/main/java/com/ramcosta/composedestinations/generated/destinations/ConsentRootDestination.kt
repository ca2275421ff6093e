/*
 * Defines an argument-free destination shown as a bottom sheet that renders ConsentRoot. When
 * composed, it reads the navigator from the scope and the Activity from the scope's dependencies,
 * then passes both to the screen.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.app.Activity
import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.signin.consent.ConsentRoot
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object ConsentRootDestination : BaseRoute(), DirectionDestinationSpec {
  /**
   * Invoking the object yields itself as the Direction, because nothing needs appending to the
   * route.
   */
  public operator fun invoke(): Direction = this

  override val baseRoute: String = "consent_root"

  override val route: String = baseRoute

  /**
   * Replaces the default full-screen style with the bottom-sheet style.
   */
  override val style: DestinationStyle = DestinationStyleBottomSheet

  @Composable
  override fun DestinationScope<Unit>.Content() {
    with(ConsentRootDestination) {
      val destinationsNavigator = destinationsNavigator
      // require looks up an Activity in the built dependencies and fails at runtime if none was
      // provided, so the host must register one.
      val activity = buildDependencies().require<Activity>()

      ConsentRoot(
        activity = activity,
        navigator = destinationsNavigator,
      )
    }
  }

  override fun toString(): String = "ConsentRootDestination"
}
