package app.pribedor.v2.presentation.todos.component

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

enum class TodoEntrySize(
    val height: Dp,
    val assigneeStripWidth: Dp,
    val checkboxSize: Dp,
    val fontSize: TextUnit,
) {
    Small(height = 30.dp, assigneeStripWidth = 6.dp, checkboxSize = 16.dp, fontSize = 12.sp),
    /**
     * Regular is taller than Small, yet uses a slightly smaller font.
     */
    Regular(height = 40.dp, assigneeStripWidth = 10.dp, checkboxSize = 24.dp, fontSize = 11.sp),
}
