package app.pribedor.v2.data.remote.todos

import app.pribedor.network.api.DefaultApi
import app.pribedor.v2.presentation.ext.toOffsetDateTime

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

class TodosFetchRequest(
    private val from: LocalDate?,
    private val to: LocalDate?
) {
    /**
     * A null bound is sent as null. For a single day d, the range is d 00:00 to d 23:59.
     */
    suspend operator fun invoke(
        api: DefaultApi
    ) = api.todosMineGet(
        includeCompleted = true,
        from = from
            ?.let { LocalDateTime.of(it, LocalTime.of(0, 0)).toOffsetDateTime() },
        to = to
            ?.let { LocalDateTime.of(it, LocalTime.of(23, 59)).toOffsetDateTime() },
    )
}
