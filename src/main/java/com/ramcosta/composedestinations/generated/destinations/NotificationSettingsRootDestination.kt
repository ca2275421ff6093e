/*
 * Registers the notification settings screen under the fixed route notification_settings_root.
 * When it is shown, Content renders NotificationSettingsRoot with only the scope's navigator and
 * builds no dependency container.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.more.notifications.NotificationSettingsRoot
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object NotificationSettingsRootDestination : BaseRoute(),
    DirectionDestinationSpec {
  public override val baseRoute: String = "notification_settings_root"

  public override val route: String = baseRoute

  /**
   * Calling the object returns itself as the Direction, so callers navigate with
   * NotificationSettingsRootDestination() and pass no arguments.
   */
  public operator fun invoke(): Direction = this

  @Composable
  public override fun DestinationScope<Unit>.Content() {
    NotificationSettingsRoot(
      navigator =  destinationsNavigator
    )
  }

  public override fun toString(): String = "NotificationSettingsRootDestination"
}
