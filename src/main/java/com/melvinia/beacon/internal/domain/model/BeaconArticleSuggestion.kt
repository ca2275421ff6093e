package com.melvinia.beacon.internal.domain.model

import kotlinx.serialization.Serializable

/**
 * An article suggested in the beacon: either a docs article by id or a custom link.
 */
@Serializable
sealed class BeaconArticleSuggestion {
    @Serializable
    data class BeaconArticleSuggestionArticleId(val id: String) : BeaconArticleSuggestion()

    @Serializable
    data class BeaconArticleSuggestionCustomUrl(val url: String, val text: String) : BeaconArticleSuggestion()
}
