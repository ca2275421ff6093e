package app.pribedor.receiver

import app.pribedor.v2.presentation.widget.todos.PribedorTodosWidget

class CUPTodoWidgetReceiver : CUPWidgetReceiver() {
    /**
     * Periodic refresh comes from CUPWidgetReceiver, not from this class.
     */
    override val glanceAppWidget: PribedorTodosWidget = PribedorTodosWidget()
}
