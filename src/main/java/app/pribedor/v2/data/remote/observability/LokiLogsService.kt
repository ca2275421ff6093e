package app.pribedor.v2.data.remote.observability

/**
 *  Logs service using Loki.
 */
class LokiLogsService {

    /**
     *  Currently does nothing with the log message.
     */
    fun publishLog(
        level: String,
        message: String,
        props: Map<String, Any>,
    ) {
    }

    /**
     * Empty companion object, which extension members can attach to.
     */
    companion object
}
