/*
 * Lists the error codes the JSON layer can carry and converts between them and their wire strings.
 * Moshi maps each constant through its @Json name, and toString returns the same string held in
 * value. The companion's encode and decode give a looser conversion for other callers: each
 * returns null instead of failing, and decode matches without regard to case.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Values: SERVER_ERROR,ENTITY_NOT_FOUND,CANNOT_USE_OWN_INVITE_TOKEN,USER_ALREADY_IN_COUPLE,OTHER_USER_ALREADY_IN_COUPLE,INVALID_REQUEST_BODY,MISSING_QUERY_PARAMETER,MISSING_PATH_PARAMETER,INVALID_PATH_PARAMETER,INVALID_JWT_TOKEN,ENDPOINT_NOT_FOUND,NOT_SUPPORTED,EXPIRED,SUBSCRIPTION_EXPIRED,MISSING_AUTH,MISSING_HEADER,INVALID_HEADER,INVALID_QUERY_PARAMETER,INVALID_USER_STATE,CANCEL_BOOKING_SHORT_NOTICE,CANCEL_BOOKING_IN_PAST,BOOKING_SLOT_NOT_AVAILABLE,NO_ERROR,EMAIL_ALREADY_IN_USE
 */
@JsonClass(generateAdapter = false)
enum class ErrorCode(val value: kotlin.String){

    @Json(name = "SERVER_ERROR") SERVER_ERROR("SERVER_ERROR"),
    @Json(name = "ENTITY_NOT_FOUND") ENTITY_NOT_FOUND("ENTITY_NOT_FOUND"),
    @Json(name = "CANNOT_USE_OWN_INVITE_TOKEN") CANNOT_USE_OWN_INVITE_TOKEN("CANNOT_USE_OWN_INVITE_TOKEN"),
    @Json(name = "USER_ALREADY_IN_COUPLE") USER_ALREADY_IN_COUPLE("USER_ALREADY_IN_COUPLE"),
    @Json(name = "OTHER_USER_ALREADY_IN_COUPLE") OTHER_USER_ALREADY_IN_COUPLE("OTHER_USER_ALREADY_IN_COUPLE"),
    @Json(name = "INVALID_REQUEST_BODY") INVALID_REQUEST_BODY("INVALID_REQUEST_BODY"),
    @Json(name = "MISSING_QUERY_PARAMETER") MISSING_QUERY_PARAMETER("MISSING_QUERY_PARAMETER"),
    @Json(name = "MISSING_PATH_PARAMETER") MISSING_PATH_PARAMETER("MISSING_PATH_PARAMETER"),
    @Json(name = "INVALID_PATH_PARAMETER") INVALID_PATH_PARAMETER("INVALID_PATH_PARAMETER"),
    @Json(name = "INVALID_JWT_TOKEN") INVALID_JWT_TOKEN("INVALID_JWT_TOKEN"),
    @Json(name = "ENDPOINT_NOT_FOUND") ENDPOINT_NOT_FOUND("ENDPOINT_NOT_FOUND"),
    @Json(name = "NOT_SUPPORTED") NOT_SUPPORTED("NOT_SUPPORTED"),
    @Json(name = "EXPIRED") EXPIRED("EXPIRED"),
    @Json(name = "SUBSCRIPTION_EXPIRED") SUBSCRIPTION_EXPIRED("SUBSCRIPTION_EXPIRED"),
    @Json(name = "MISSING_AUTH") MISSING_AUTH("MISSING_AUTH"),
    @Json(name = "MISSING_HEADER") MISSING_HEADER("MISSING_HEADER"),
    @Json(name = "INVALID_HEADER") INVALID_HEADER("INVALID_HEADER"),
    @Json(name = "INVALID_QUERY_PARAMETER") INVALID_QUERY_PARAMETER("INVALID_QUERY_PARAMETER"),
    @Json(name = "INVALID_USER_STATE") INVALID_USER_STATE("INVALID_USER_STATE"),
    @Json(name = "CANCEL_BOOKING_SHORT_NOTICE") CANCEL_BOOKING_SHORT_NOTICE("CANCEL_BOOKING_SHORT_NOTICE"),
    @Json(name = "CANCEL_BOOKING_IN_PAST") CANCEL_BOOKING_IN_PAST("CANCEL_BOOKING_IN_PAST"),
    @Json(name = "BOOKING_SLOT_NOT_AVAILABLE") BOOKING_SLOT_NOT_AVAILABLE("BOOKING_SLOT_NOT_AVAILABLE"),
    @Json(name = "NO_ERROR") NO_ERROR("NO_ERROR"),
    @Json(name = "EMAIL_ALREADY_IN_USE") EMAIL_ALREADY_IN_USE("EMAIL_ALREADY_IN_USE");

    /**
     * Returns the wire [value] instead of the enum constant name.
     */
    override fun toString(): String = value

    /**
     * encode returns the wire string only when given an ErrorCode, and null for any other value,
     * including null.
     */
    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is ErrorCode) "$data" else null

        /**
         * Returns a valid [ErrorCode] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): ErrorCode? = data?.let {
          // Any input is turned to text and lower-cased, so "expired" or "Expired" both decode to
          // EXPIRED; a null input never reaches here because of the let.
          val normalizedData = "$it".lowercase()
          // Returns the first constant that is the input itself or whose lower-cased wire string
          // equals the text, and null when none match, for example for "UNKNOWN".
          entries.firstOrNull { value ->
            it == value || normalizedData == "$value".lowercase()
          }
        }
    }
}
