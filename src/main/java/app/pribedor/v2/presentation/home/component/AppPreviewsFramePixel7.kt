package app.pribedor.v2.presentation.home.component

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Multipreview annotation: renders the annotated preview in a Pixel 7 frame.
 */
@Preview(device = Devices.PIXEL_7, showSystemUi = true)
annotation class AppPreviewsFramePixel7
