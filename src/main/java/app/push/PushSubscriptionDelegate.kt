package app.push

/**
 * Registers the device's push token with the beacon push API and subscribes it to conversations.
 */
interface PushSubscriptionDelegate {
    fun isEligible(): Boolean

    suspend fun subscribe(conversationId: String)

    suspend fun registerToken()
}
