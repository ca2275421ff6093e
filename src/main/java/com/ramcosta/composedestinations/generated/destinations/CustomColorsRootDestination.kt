/*
 * Defines an argument-free destination for CustomColorsRoot. Its route is the fixed base string,
 * and its content passes the scope's navigator to the screen.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.more.customcolors.CustomColorsRoot
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object CustomColorsRootDestination : BaseRoute(), DirectionDestinationSpec {
  /**
   * Because the destination has no arguments, the object itself serves as the Direction to
   * navigate to.
   */
  public operator fun invoke(): Direction = this

  override val baseRoute: String = "custom_colors_root"

  /**
   * There are no argument segments, so the full route equals the base route.
   */
  override val route: String = baseRoute

  @Composable
  override fun DestinationScope<Unit>.Content() {
    with(CustomColorsRootDestination) {
      val destinationsNavigator = destinationsNavigator

      CustomColorsRoot(
        navigator = destinationsNavigator,
      )
    }
  }

  override fun toString(): String = "CustomColorsRootDestination"
}
