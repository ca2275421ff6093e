package app.pribedor.v2.data.model.widget

import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserTodo
import java.time.OffsetDateTime
import java.util.UUID

class WidgetScheduleItem(
    val id: UUID,
    val event: UserCalendarEvent? = null,
    val todo: UserTodo? = null
) {
    fun time(): OffsetDateTime = event?.startTime ?: todo?.dueAt ?: OffsetDateTime.now()
    fun type(): WidgetScheduleItemType = if (event != null) WidgetScheduleItemType.EVENT else WidgetScheduleItemType.TODO
}
