package app.pribedor.v2.data.remote.app

import app.pribedor.network.api.model.Log
import app.pribedor.v2.data.model.app.LogLevel
import app.pribedor.v2.data.model.app.LogMessage

fun LogMessage.toApiLog() = Log(
    message = message,
    level = level.toApiLogLevel(),
    properties = props.filter { it.value != Unit }
)

/**
 * Has no else branch, so a new LogLevel case must be mapped here to compile.
 */
fun LogLevel.toApiLogLevel(): app.pribedor.network.api.model.LogLevel = when(this) {
    LogLevel.Trace -> app.pribedor.network.api.model.LogLevel.TRACE
    LogLevel.Debug -> app.pribedor.network.api.model.LogLevel.DEBUG
    LogLevel.Info -> app.pribedor.network.api.model.LogLevel.INFO
    LogLevel.Warn -> app.pribedor.network.api.model.LogLevel.WARN
    LogLevel.Error -> app.pribedor.network.api.model.LogLevel.ERROR
    LogLevel.Fatal -> app.pribedor.network.api.model.LogLevel.FATAL
}
