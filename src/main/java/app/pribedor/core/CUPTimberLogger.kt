package app.pribedor.core

import android.util.Log
import app.pribedor.v2.data.model.app.LogLevel
import app.pribedor.v2.data.model.app.LogMessage
import app.pribedor.v2.domain.usecase.app.QueuePublishLog
import javax.inject.Inject
import timber.log.Timber

/**
 * Timber tree planted by CUPApplication: each log line goes to logcat and is queued for the
 * backend log endpoint, which WatchAndPublishLogs sends in batches.
 */
class CUPTimberLogger @Inject constructor(
    private val queuePublishLog: QueuePublishLog,
) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        Log.println(priority, tag ?: "Pribedor", message)
        queuePublishLog(
            LogMessage(
                level = priority.toLogLevel(),
                message = message,
                props = mapOf("tag" to tag, "error" to t?.toString()),
            ),
        )
    }

    private fun Int.toLogLevel(): LogLevel = when (this) {
        Log.VERBOSE -> LogLevel.Trace
        Log.DEBUG -> LogLevel.Debug
        Log.INFO -> LogLevel.Info
        Log.WARN -> LogLevel.Warn
        Log.ERROR -> LogLevel.Error
        else -> LogLevel.Fatal
    }
}
