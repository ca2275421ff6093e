/*
 * Registers the profile screen as a navigation destination under the fixed route my_profile_root.
 * When it is shown, Content builds the scope's dependency container, takes a MoreViewModel from
 * it, and passes that view model with the scope's navigator to MyProfileRoot.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.more.MoreViewModel
import app.pribedor.v2.presentation.more.profile.MyProfileRoot
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object MyProfileRootDestination : BaseRoute(),
    DirectionDestinationSpec {
  public override val baseRoute: String = "my_profile_root"

  /**
   * The route equals the base route because this destination takes no arguments, so navigating to
   * it needs only this string.
   */
  public override val route: String = baseRoute

  public operator fun invoke(): Direction = this

  @Composable
  public override fun DestinationScope<Unit>.Content() {
    val dependenciesContainerBuilder = buildDependencies()
    MyProfileRoot(
      navigator =  destinationsNavigator,
      viewModel = dependenciesContainerBuilder
        .require<MoreViewModel>(false)
    )
  }

  public override fun toString(): String = "MyProfileRootDestination"
}
