/*
 * Defines shared Compose colors: palette colors from 0–255 RGB channels, black shadows from float
 * channels with low alpha, and extras mostly from ARGB hex.
 */
package app.pribedor.v2.app.theme

import androidx.compose.ui.graphics.Color

// Palette
val creme = Color(250, 246, 245)
val blue = Color(38, 69, 139)
val LightBlue = Color(232, 236, 243)
val pink = Color(229, 100, 153)
val grey = Color(150, 162, 194)

//Shadows
val shadow = Color(0f, 0f, 0f, 0.05f)
/**
 * Same black as shadow, with doubled alpha.
 */
val darkShadow = Color(0f, 0f, 0f, 0.10f)

// Extras
val darkerGray = Color(26, 26, 26)
val backgroundGrey = Color(220, 220, 220)
val shimmerGrey = Color(220, 220, 220)
/**
 * This hex literal is a Long; toInt keeps its ARGB bits.
 */
val lightGrey = Color(0xFFD5DAE7.toInt())
val inputGrey = Color(0xFFF0F0F1.toInt())
val LighterGrey = Color(0xFFF5F5F5)
val teal = Color(0xFF29b0c2)
val purple = Color(0xFF8d6497)
val darkGreen = Color(0xFF019A8F)
val red = Color(0xFFFF0000)
val containerRed = Color(0xFFDD4E4E)
val orange = Color(0xFFFE6707)
val darkPurple = Color(0xFF4A3362)
val darkGrey = Color(0xFF505050)
val grey00 = Color(0xFFFAFAFA)
val white = Color.White
