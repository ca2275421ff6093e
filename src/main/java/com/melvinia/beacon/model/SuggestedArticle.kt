package com.melvinia.beacon.model

import kotlinx.serialization.Serializable

/**
 * An article suggestion as the legacy preferences stored it.
 */
sealed class SuggestedArticle {
    @Serializable
    data class SuggestedArticleWithId(val id: String) : SuggestedArticle()
}
