package app.pribedor.v2.presentation.chat.component.reaction

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// Empty column content.
val ReactionPickerColumnPreview: @Composable ColumnScope.() -> Unit = {
}
