package app.pribedor.network.api.model

import com.squareup.moshi.Json
import java.time.OffsetDateTime

/**
 * @param acceptedTermsAt Datetime at which the user accepted the terms.
 * @param receiveEmailCommunications True, if the user wants to receive email communications.
 */
data class UserConsent(

    /* Datetime at which the user accepted the terms. */
    @Json(name = "acceptedTermsAt")
    val acceptedTermsAt: OffsetDateTime,

    /* True, if the user wants to receive email communications. */
    @Json(name = "receiveEmailCommunications")
    val receiveEmailCommunications: kotlin.Boolean

)
