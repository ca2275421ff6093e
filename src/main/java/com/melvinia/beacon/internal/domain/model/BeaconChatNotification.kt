/*
 * Parses a flat string map of push payload fields into one of three chat notification variants,
 * chosen by the twi_action value. The from function first reads and checks the shared fields
 * (action, a non-blank chatId and a non-blank body). The action string then picks the subtype and
 * any extra fields that subtype needs.
 */
package com.melvinia.beacon.internal.domain.model

sealed interface BeaconChatNotification : BeaconNotification {
    val action: String
    val chatId: String
    val title: String?
    val body: String

    data class ChatEnded(
        override val action: String,
        override val chatId: String,
        override val title: String?,
        override val body: String,
    ) : BeaconChatNotification

    data class ChatInactivity(
        override val action: String,
        override val chatId: String,
        override val title: String?,
        override val body: String,
    ) : BeaconChatNotification

    data class ChatReply(
        override val action: String,
        override val chatId: String,
        val eventId: String,
        override val title: String?,
        override val body: String,
        val agentName: String?,
        val agentPhotoUrl: String?,
    ) : BeaconChatNotification

    companion object {
        /**
         * Missing twi_action, chatId or twi_body keys make getValue throw NoSuchElementException
         * before any variant is chosen, and a blank chatId or body fails require with
         * IllegalArgumentException. Example: {twi_action=BEACON_CHAT_ENDED, chatId=c1,
         * twi_body=Bye} gives ChatEnded with a null title.
         */
        fun from(data: Map<String, String>): BeaconChatNotification {
            val action = data.getValue("twi_action")
            val chatId = data.getValue("chatId")

            require(chatId.isNotBlank()) { "chatId cannot be blank" }
            val body = data.getValue("twi_body")
            require(body.isNotBlank()) { "body cannot be blank" }

            // An action outside the three known strings throws IllegalArgumentException instead of
            // returning a fallback variant.
            return when (action) {
                "BEACON_CHAT_INACTIVITY" -> {
                    ChatInactivity(
                        action = action,
                        chatId = chatId,
                        title = data["twi_title"],
                        body = body,
                    )
                }
                "BEACON_CHAT_ENDED" -> {
                    ChatEnded(
                        action = action,
                        chatId = chatId,
                        title = data["twi_title"],
                        body = body,
                    )
                }
                "BEACON_CHAT_AGENT_REPLY" -> {
                    // Only the agent reply variant needs eventId, and the key must be present and
                    // non-blank; agentDisplayName and agentPhotoUrl stay null when absent.
                    val eventId = data.getValue("eventId")
                    if (eventId.isBlank()) {
                        throw IllegalArgumentException("eventId cannot be blank")
                    }
                    ChatReply(
                        action = action,
                        chatId = chatId,
                        eventId = eventId,
                        title = data["twi_title"],
                        body = body,
                        agentName = data["agentDisplayName"],
                        agentPhotoUrl = data["agentPhotoUrl"],
                    )
                }
                else -> throw IllegalArgumentException("Unknown chat action: $action")
            }
        }
    }
}
