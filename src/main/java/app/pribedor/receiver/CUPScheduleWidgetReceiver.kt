package app.pribedor.receiver

import app.pribedor.v2.presentation.widget.schedule.PribedorScheduleWidget

/**
 * A [androidx.glance.appwidget.GlanceAppWidgetReceiver] that provides the schedule widget.
 */
class CUPScheduleWidgetReceiver : CUPWidgetReceiver() {
    
    /**
     * Periodic refresh comes from CUPWidgetReceiver, not from this class.
     */
    override val glanceAppWidget: PribedorScheduleWidget = PribedorScheduleWidget()
}
