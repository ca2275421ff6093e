/*
 * Device platform values, written in JSON as ANDROID or IOS. toString returns that same text.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class UserDeviceOperatingSystem(val value: String) {
    @Json(name = "ANDROID") ANDROID("ANDROID"),
    @Json(name = "IOS") IOS("IOS");

    override fun toString(): String = value
}
