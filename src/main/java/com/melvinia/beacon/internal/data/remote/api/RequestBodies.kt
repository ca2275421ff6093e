/*
 * Serializable JSON shapes exchanged with PushApiService.
 */
package com.melvinia.beacon.internal.data.remote.api

import com.melvinia.beacon.internal.domain.model.CustomerStatus
import kotlinx.serialization.Serializable

/**
 * With the Json setup used by PushApiHolder, defaults are not encoded, so null fields and an empty
 * map are left out of the request.
 */
@Serializable
data class IdentifyCustomerRequestBody(
    val name: String? = null,
    val company: String? = null,
    val jobTitle: String? = null,
    val avatar: String? = null,
    val customerProperties: Map<String, String> = emptyMap(),
)

/**
 * A status string outside the three CustomerStatus names fails decoding.
 */
@Serializable
data class IdentifyCustomerResponse(val status: CustomerStatus)

@Serializable
data class SubscribePushRequestBody(val deviceId: String)

@Serializable
data class RegisterPushTokenRequestBody(val token: String)
