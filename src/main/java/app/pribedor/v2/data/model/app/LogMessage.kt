/*
 * One log entry: a level, a text message and free-form nullable properties.
 */
package app.pribedor.v2.data.model.app

data class LogMessage(
    val level: LogLevel,
    val message: String,
    val props: Map<String, Any?>,
)
