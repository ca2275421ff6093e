/*
 * Holds the schedule items shown by a widget, empty by default.
 */
package app.pribedor.v2.data.model.widget

class ScheduleWidgetData(val items: List<WidgetScheduleItem> = emptyList())
