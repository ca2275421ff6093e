/*
 * Pairs the label shown for an assistant prompt option with its prompt text; both are non-null.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class AssistantPromptOption(
    @Json(name = "displayText") val displayText: kotlin.String,
    @Json(name = "promptText") val promptText: kotlin.String
)
