/*
 * Request body sending the onboarding quiz responses as a required list of strings.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class UpdateOnboardingQuizResponsesRequest(
    @Json(name = "onboardingQuizResponses")
    val onboardingQuizResponses: List<String>
)
