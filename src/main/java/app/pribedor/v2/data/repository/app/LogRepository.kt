package app.pribedor.v2.data.repository.app

import app.pribedor.v2.data.model.app.LogMessage
import app.pribedor.v2.data.remote.app.LogService
import java.util.concurrent.ConcurrentLinkedQueue
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect

class LogRepository @Inject constructor(private val logsService: LogService) {
  companion object {
    const val MaxQueueSize = 5000
  }

  private val logQueue = ConcurrentLinkedQueue<LogMessage>()
  /**
   * One buffer slot lets tryEmit succeed without suspending, so a burst of messages collapses into
   * one pending trigger.
   */
  private val _batchTrigger = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

  fun batchTrigger(): SharedFlow<Unit> = _batchTrigger.asSharedFlow()

  /** Enqueue a log message. Clears the queue entirely when the cap is hit. */
  fun queueLog(msg: LogMessage) {
    val queue = logQueue
    // The message that arrives at the cap is dropped along with the queue.
    if (queue.size >= MaxQueueSize) {
      queue.clear()
      return
    }
    queue.offer(msg)
    _batchTrigger.tryEmit(Unit)
  }

  fun queueSize() = logQueue.size

  /** Dequeue up to [batchSize] items and return them as a list. */
  fun pollBatch(batchSize: Int): List<LogMessage> {
    val batch = mutableListOf<LogMessage>()
    // poll can still return null if another consumer drains the queue first, which gives a shorter
    // batch.
    repeat(minOf(batchSize, logQueue.size)) {
      logQueue.poll()?.let { batch.add(it) }
    }
    return batch
  }

  /** Publish a batch of logs to the remote endpoint. */
  suspend fun publishLogs(logs: List<LogMessage>) {
    // Collecting is what makes the request run, and any error reaches the caller.
    logsService.publishLogs(logs).collect()
  }
}
