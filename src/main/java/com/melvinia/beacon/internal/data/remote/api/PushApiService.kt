/*
 * Retrofit declarations of the push endpoints. Every call sends the caller description as the
 * Authorization header and the beacon id as a path segment. Each returns the raw Response, so
 * callers check the status code themselves instead of getting an exception on HTTP errors.
 */
package com.melvinia.beacon.internal.data.remote.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The beacon push API. [description] names the caller ("Beacon Email=...,DeviceId=...").
 */
interface PushApiService {
    /**
     * The body's status tells whether the customer exists; see CustomerStatus.customerExists.
     */
    @POST("v1/beacons/{beaconId}/customers/identify")
    suspend fun identifyCustomer(
        @Header("Authorization") description: String,
        @Path("beaconId") beaconId: String,
        @Body body: IdentifyCustomerRequestBody,
    ): Response<IdentifyCustomerResponse>

    @POST("v1/beacons/{beaconId}/conversations/{conversationId}/subscriptions")
    suspend fun subscribeToConversation(
        @Header("Authorization") description: String,
        @Path("beaconId") beaconId: String,
        @Path("conversationId") conversationId: String,
        @Body body: SubscribePushRequestBody,
    ): Response<Unit>

    /**
     * The token is stored per app and device id from the path; the Unit response means only the
     * status code matters.
     */
    @PUT("v1/beacons/{beaconId}/apps/{appId}/devices/{deviceId}/push-token")
    suspend fun registerPushToken(
        @Header("Authorization") description: String,
        @Path("beaconId") beaconId: String,
        @Path("appId") appId: String,
        @Path("deviceId") deviceId: String,
        @Body body: RegisterPushTokenRequestBody,
    ): Response<Unit>
}
