/*
 * Turns a load request from the external-calendar connect buttons into an OAuth URL and opens it
 * in a Chrome tab. onTriggerEvent routes each LoadUrl event to onLoadUrl. onLoadUrl builds
 * GetExternalOAuthUrl.Params, runs the use case inside safeLaunch and passes the result through
 * call to UniversalNavigator.openChromeTab, using the Context that arrived with the event.
 */
package app.pribedor.v2.presentation.more.calendar.connections.external

import android.content.Context
import app.pribedor.network.api.model.UserConnectionPermissionType
import app.pribedor.network.api.model.UserConnectionType
import app.pribedor.v2.data.model.calendar.OAuthOrigin
import app.pribedor.v2.domain.usecase.calendar.GetExternalOAuthUrl
import app.pribedor.v2.navigation.UniversalNavigator
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import javax.inject.Inject

/**
 * Starts in BaseViewState.Loading. Its only field is the injected use case.
 */
class ConnectExternalCalendarButtonsViewModel @Inject constructor(
    private val getExternalOAuthUrl: GetExternalOAuthUrl,
) : MviViewModel<ConnectExternalCalendarButtonsViewState, BaseViewState<out ConnectExternalCalendarButtonsViewState>, ConnectExternalCalendarButtonsEvent>(BaseViewState.Loading) {

    override fun onTriggerEvent(eventType: ConnectExternalCalendarButtonsEvent) {
        when (eventType) {
            is ConnectExternalCalendarButtonsEvent.LoadUrl -> onLoadUrl(eventType.context, eventType.connectionType, eventType.permissionType, eventType.origin)
        }
    }

    // Fetches the OAuth URL for the external calendar and opens it in a Chrome tab
    private fun onLoadUrl(context: Context, connectionType: UserConnectionType, permissionType: UserConnectionPermissionType, origin: OAuthOrigin) {
        safeLaunch {
            // Params takes origin before permissionType, which is not the order onLoadUrl receives
            // them in.
            val params = GetExternalOAuthUrl.Params(connectionType, origin, permissionType)
            val url = getExternalOAuthUrl.invoke(params)
            // The lambda parameter shadows the outer url, so the tab opens with whatever value
            // call passes to the callback.
            call(url) { url ->
                UniversalNavigator.openChromeTab(
                    context = context,
                    url = url,
                )
            }
        }
    }

}
