package app.pribedor.v2.presentation.ext

class MultipleEventsCutterImpl : MultipleEventsCutter {

    private var lastEventTimeMs: Long = 0

    // Drops events that arrive within 100 ms of the previous one.
    override fun processEvent(event: () -> Unit) {
        if (now() - lastEventTimeMs >= 100) {
            event.invoke()
        }
        // Updated even for dropped events, so calls closer than 100 ms apart keep being dropped.
        lastEventTimeMs = now()
    }

    private fun now(): Long {
        return System.currentTimeMillis()
    }
}
