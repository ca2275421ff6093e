/*
 * Describes a route by a path string; each companion factory wraps a path literal in SimpleRoute,
 * and only conversation builds its path from an argument.
 */
package com.melvinia.beacon.internal.domain.model

internal interface BeaconRoute {
    val path: String

    companion object {
        internal fun aiAnswers(): BeaconRoute = SimpleRoute("/ai-answers/")

        internal fun answers(): BeaconRoute = SimpleRoute("/answers/")

        internal fun ask(): BeaconRoute = SimpleRoute("/ask/")

        internal fun askChat(): BeaconRoute = SimpleRoute("/ask/chat/")

        internal fun askMessage(): BeaconRoute = SimpleRoute("/ask/message/")

        /**
         * The id is appended as is: id 42 gives /previous-messages/conversation/42, with no
         * trailing slash.
         */
        internal fun conversation(id: String): BeaconRoute = SimpleRoute("/previous-messages/conversation/${id}")

        internal fun home(): BeaconRoute = SimpleRoute("/")

        internal fun previousMessages(): BeaconRoute = SimpleRoute("/previous-messages/")
    }
}
