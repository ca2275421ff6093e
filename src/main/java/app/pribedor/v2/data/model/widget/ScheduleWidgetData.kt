package app.pribedor.v2.data.model.widget

/**
 * Defaults to no items, so an empty schedule needs no arguments.
 */
internal class ScheduleWidgetData(val items: List<WidgetScheduleItem> = emptyList())
