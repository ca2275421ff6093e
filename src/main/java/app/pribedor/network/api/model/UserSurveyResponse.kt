package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime
import java.util.UUID

/**
 * User-scoped survey response summary payload.
 *
 * @param userSurveyResponseId The userSurveyResponseId
 * @param userId The userId
 * @param surveyId The surveyId
 * @param questionCount The questionCount
 * @param answeredQuestionCount The answeredQuestionCount
 * @param isComplete The isComplete
 * @param completedAt The completedAt
 * @param createdAt The createdAt
 * @param updatedAt The updatedAt
 */

data class UserSurveyResponse (
    @Json(name = "userSurveyResponseId")
    val userSurveyResponseId: UUID,
    @Json(name = "userId")
    val userId: UUID,
    @Json(name = "surveyId")
    val surveyId: String,
    @Json(name = "questionCount")
    val questionCount: Int,
    @Json(name = "answeredQuestionCount")
    val answeredQuestionCount: Int,
    @Json(name = "isComplete")
    val isComplete: Boolean,
    @Json(name = "completedAt")
    val completedAt: OffsetDateTime,
    @Json(name = "createdAt")
    val createdAt: OffsetDateTime,
    @Json(name = "updatedAt")
    val updatedAt: OffsetDateTime

)
