/*
 * Gives the groceries widget to the shared widget receiver, which schedules its periodic updates.
 */
package app.pribedor.receiver

import app.pribedor.v2.presentation.widget.grocery.PribedorGroceriesWidget

class CUPGroceriesWidgetReceiver : CUPWidgetReceiver() {
    override val glanceAppWidget: PribedorGroceriesWidget = PribedorGroceriesWidget()
}
