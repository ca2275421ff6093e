/*
 * Registers the dark-mode screen as a navigation destination that takes no arguments and opens as
 * a bottom sheet. When it is shown, Content builds the scope's dependency container, pulls a
 * MoreViewModel from it and passes that, with the scope's navigator, to DarkModeRoot.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.more.MoreViewModel
import app.pribedor.v2.presentation.more.screen.DarkModeRoot
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object DarkModeRootDestination : BaseRoute(), DirectionDestinationSpec {
  public override val baseRoute: String = "dark_mode_root"

  /**
   * With no arguments to append, the full route is just the base route string.
   */
  public override val route: String = baseRoute

  public override val style: DestinationStyle = DestinationStyleBottomSheet

  @Composable
  public override fun DestinationScope<Unit>.Content() {
    val dependenciesContainerBuilder = buildDependencies()
    // MoreViewModel is taken from the dependencies container, not passed in.
    DarkModeRoot(
          destinationsNavigator, 
          dependenciesContainerBuilder.require<MoreViewModel>(false))

  }

  /**
   * Returns the object itself, because a route without arguments needs nothing built before
   * navigating.
   */
  public operator fun invoke(): Direction = this

  public override fun toString(): String = "DarkModeRootDestination"
}
