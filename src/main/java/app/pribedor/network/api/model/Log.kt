/*
 * Moshi-mapped log record: message, LogLevel and an optional props map, null by default.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json

data class Log (

    @Json(name = "message")
    val message: String,

    @Json(name = "level")
    val level: LogLevel,

    @Json(name = "props")
    val props: Map<String, Any?>? = null

    )
