package app.pribedor.v2.presentation.components.badge

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Reusable composable content that shows the upload icon.
internal val uploadIconContent: @Composable () -> Unit = {
  UploadIcon(modifier = Modifier)
}
