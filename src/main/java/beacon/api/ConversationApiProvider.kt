package beacon.api

import app.beacon.sdk.IdentityProvider
import com.melvinia.beacon.internal.data.remote.api.PushApiService

/**
 * The client for conversation push subscriptions, over the given push API.
 */
object ConversationApiProvider {
    fun beaconApiClient(identityProvider: IdentityProvider, pushApiService: PushApiService): BeaconApiClient =
        BeaconApiClient(identityProvider, pushApiService)
}
