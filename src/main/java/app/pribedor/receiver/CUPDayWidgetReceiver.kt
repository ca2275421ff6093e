/*
 * Gives the day widget to the shared widget receiver, which schedules its periodic updates.
 */
package app.pribedor.receiver

import app.pribedor.v2.presentation.widget.day.PribedorDayWidget

class CUPDayWidgetReceiver : CUPWidgetReceiver() {
    override val glanceAppWidget: PribedorDayWidget = PribedorDayWidget()
}
