package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *
 * Values: DELETE_ALL,DELETE_ALL_SHARED,RESET
 */

@JsonClass(generateAdapter = false)
enum class DataDeletionType(val value: kotlin.String){

    /**
     * Each Json name equals its value, so the JSON form matches toString.
     */
    @Json(name = "DELETE_ALL")
    DELETE_ALL("DELETE_ALL"),

    @Json(name = "DELETE_ALL_SHARED")
    DELETE_ALL_SHARED("DELETE_ALL_SHARED"),

    @Json(name = "RESET")
    RESET("RESET");
    /**
    * Returns [value] instead of the enum constant name.
    */
    override fun toString(): String = value

    companion object {
        /**
        * Converts the provided [data] to a [String] on success, null otherwise.
        */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is DataDeletionType) "$data" else null
        

        /**
        * Returns a valid [DataDeletionType] for [data], null otherwise.
        */
        fun decode(data: kotlin.Any?): DataDeletionType? = data?.let {
        // Case is ignored, so "reset" decodes to RESET; non-String input is compared through its
        // string form.
        val normalizedData = "$it".lowercase()
        // No match yields null rather than an exception.
        values().firstOrNull { value ->
            it == value || normalizedData == "$value".lowercase()
        }
        }
    }
}
