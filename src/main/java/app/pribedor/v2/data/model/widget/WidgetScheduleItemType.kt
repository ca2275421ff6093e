package app.pribedor.v2.data.model.widget

enum class WidgetScheduleItemType { EVENT, TODO }
