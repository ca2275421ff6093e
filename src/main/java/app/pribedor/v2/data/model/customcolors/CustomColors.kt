/*
 * Holds one Compose Color for each role: me, partner and shared.
 */
package app.pribedor.v2.data.model.customcolors

import androidx.compose.ui.graphics.Color

data class CustomColors(
    val me: Color,
    val partner: Color,
    val shared: Color
)
