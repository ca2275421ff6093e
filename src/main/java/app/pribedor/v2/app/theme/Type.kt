/*
 * Builds the app's Material 3 type scale twice from one table of sizes and weights: once with
 * black text and once with white. The roles differ only in size and weight, and all of them use
 * EuclidRegularFonts.
 */
package app.pribedor.v2.app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Line height is always four sp above the font size; for example, size 16 gives 16sp text on a
 * 20sp line.
 */
private fun style(size: Int, weight: FontWeight, color: Color) = TextStyle(
    fontFamily = EuclidRegularFonts,
    fontWeight = weight,
    fontSize = size.sp,
    lineHeight = (size + 4).sp,
    color = color,
)

// Text colour matches onSurface of the palette the typography is paired with in PribedorTheme.
private fun typography(color: Color) = Typography(
    displayLarge = style(32, FontWeight.Bold, color),
    displayMedium = style(28, FontWeight.Bold, color),
    displaySmall = style(24, FontWeight.Bold, color),
    headlineLarge = style(22, FontWeight.SemiBold, color),
    headlineMedium = style(20, FontWeight.SemiBold, color),
    headlineSmall = style(18, FontWeight.SemiBold, color),
    titleLarge = style(18, FontWeight.Medium, color),
    titleMedium = style(16, FontWeight.Medium, color),
    titleSmall = style(14, FontWeight.Medium, color),
    bodyLarge = style(16, FontWeight.Normal, color),
    bodyMedium = style(14, FontWeight.Normal, color),
    bodySmall = style(12, FontWeight.Normal, color),
    labelLarge = style(14, FontWeight.SemiBold, color),
    labelMedium = style(12, FontWeight.SemiBold, color),
    labelSmall = style(10, FontWeight.SemiBold, color),
)

/**
 * Both scales are built once, when the file's values are first loaded, and then shared; they
 * differ only in text colour.
 */
val lightTypography = typography(Color.Black)
val darkTypography = typography(Color.White)
