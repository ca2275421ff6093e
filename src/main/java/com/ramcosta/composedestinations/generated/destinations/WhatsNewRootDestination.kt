/*
 * Declares a destination that takes no arguments and is shown as a bottom sheet. Its content gets
 * an AppCompatActivity and a WhatsNewViewModel from the scope's dependency container, then passes
 * them with the navigator to WhatsNewRoot.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.whatsnew.WhatsNewRoot
import app.pribedor.v2.presentation.whatsnew.WhatsNewViewModel
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object WhatsNewRootDestination : BaseRoute(), DirectionDestinationSpec {
  override val baseRoute: String = "whats_new_root"

  override val route: String = baseRoute

  public operator fun invoke(): Direction = this

  @Composable
  override fun DestinationScope<Unit>.Content() {
    // Both values below are looked up from this container by type, not passed in as navigation
    // arguments.
    val dependencyContainer = buildDependencies()
    WhatsNewRoot(
      navigator = destinationsNavigator, 
      activity = dependencyContainer.require<AppCompatActivity>(),
      whatsNewViewModel = dependencyContainer.require<WhatsNewViewModel>()
    )
  }

  /**
   * Makes the navigation host show this destination as a bottom sheet instead of a full screen.
   */
  override val style: DestinationStyle = DestinationStyleBottomSheet

  override fun toString(): String = "WhatsNewRootDestination"
}
