/*
 * Forwards the connection type, origin and permission type to a single API call and returns the
 * raw Retrofit response.
 */
package app.pribedor.v2.data.remote.calendar

import app.pribedor.network.api.DefaultApi
import app.pribedor.network.api.model.OAuthUrl
import app.pribedor.network.api.model.UserConnectionPermissionType
import app.pribedor.network.api.model.UserConnectionType
import retrofit2.Response

/**
 * Fits the requestFn argument of externalOAuthUrlFlow once the api is bound.
 */
internal suspend fun requestExternalOAuthUrl(
    api: DefaultApi,
    connectionType: UserConnectionType,
    origin: String,
    permissionType: UserConnectionPermissionType,
): Response<OAuthUrl> =
    api.usersMineOauthGet(
        connectionType,
        origin,
        permissionType,
    )
