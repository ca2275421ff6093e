/*
 * Declares a navigation destination with no arguments whose route is just its base route. It shows
 * AddShortcutRoot as a bottom sheet and hands it the scope's navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.more.shortcuts.add.AddShortcutRoot
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public data object AddShortcutRootDestination : BaseRoute(), DirectionDestinationSpec {
  override val baseRoute: String = "add_shortcut_root"

  override val route: String = baseRoute

  /**
   * The bottom-sheet style makes this destination appear as a sheet over the current screen rather
   * than as a full screen.
   */
  override val style: DestinationStyle = DestinationStyleBottomSheet

  @Composable
  override fun DestinationScope<Unit>.Content() {
    AddShortcutRoot(this.destinationsNavigator)
  }

  public override fun toString(): String = "AddShortcutRootDestination"
}
