/*
 * Builds one font family from bundled font resources.
 */
package app.pribedor.v2.app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import app.pribedor.R

/**
 * Each weight uses a file one step lighter: Normal and Medium share the 400 file, SemiBold uses
 * 500, Bold 600.
 */
val EuclidRegularFonts = FontFamily(
    Font(R.font.euclid_circular_a_regular_400, FontWeight.Normal),
    Font(R.font.euclid_circular_a_regular_400, FontWeight.Medium),
    Font(R.font.euclid_circular_a_medium_500, FontWeight.SemiBold),
    Font(R.font.euclid_circular_a_semibold_600, FontWeight.Bold),
)
