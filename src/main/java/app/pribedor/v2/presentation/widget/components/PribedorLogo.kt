/*
 * Shows the app logo drawable as a fixed-size widget image, with no click handling of its own.
 */
package app.pribedor.v2.presentation.widget.components

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.size
import app.pribedor.R
import app.pribedor.v2.presentation.components.PribedorSizes

/**
 * Takes no modifier, so the logo can be placed only through the layout that holds it.
 */
@Composable
fun PribedorLogo() {
    // Fixed size from PribedorSizes.smallLogoSize; screen readers read out the description.
    Image(
        modifier = GlanceModifier.size(PribedorSizes.smallLogoSize),
        provider = ImageProvider(R.drawable.ic_logo),
        contentDescription = "Pribedor Logo"
    )
}
