package app.pribedor.v2.presentation.todos.component

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Multipreview annotations: the annotated preview is rendered on Nexus phone frames, in light or
 * dark mode.
 */
@Preview(device = Devices.NEXUS_5, showBackground = true)
@Preview(device = Devices.NEXUS_6, showBackground = true)
annotation class GoogleNexusPreviews

@Preview(device = Devices.NEXUS_5, showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(device = Devices.NEXUS_6, showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class GoogleNexusPreviewsDark
