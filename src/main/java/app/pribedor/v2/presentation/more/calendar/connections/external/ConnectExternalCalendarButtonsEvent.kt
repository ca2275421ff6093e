/*
 * Defines the event type sent by the connect-calendar buttons; the sealed class has exactly one
 * subclass, LoadUrl.
 */
package app.pribedor.v2.presentation.more.calendar.connections.external

import android.content.Context

import app.pribedor.network.api.model.UserConnectionPermissionType
import app.pribedor.network.api.model.UserConnectionType
import app.pribedor.v2.data.model.calendar.OAuthOrigin

sealed class ConnectExternalCalendarButtonsEvent {
  /**
   * Bundles the connection type, permission type, OAuth origin and an Android Context in one
   * value.
   */
  data class LoadUrl(
      val connectionType: UserConnectionType,
      val permissionType: UserConnectionPermissionType,
      val origin: OAuthOrigin,
      val context: Context,
  ) : ConnectExternalCalendarButtonsEvent()
}
