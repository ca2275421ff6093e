/*
 * Lists three focus modes and maps each to a camelCase string.
 */
package com.melvinia.beacon.internal.domain.model

import kotlinx.serialization.Serializable

@Serializable
internal enum class BeaconFocusMode {
    SELF_SERVICE,
    NEUTRAL,
    ASK_FIRST;

    /**
     * The when is exhaustive, so any new constant needs its own branch here.
     */
    internal fun toJsValue(): String = when (this) {
        SELF_SERVICE -> "selfService"
        NEUTRAL -> "neutral"
        ASK_FIRST -> "askFirst"
    }
}
