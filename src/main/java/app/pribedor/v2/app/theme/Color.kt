package app.pribedor.v2.app.theme

import androidx.compose.ui.graphics.Color

// Palette
val Creme = Color(250, 246, 245)
val Blue = Color(38, 69, 139)
val LightBlue = Color(232, 236, 243)
val Pink = Color(229, 100, 153)
val Grey = Color(150, 162, 194)

//Shadows
val Shadow = Color(0f, 0f, 0f, 0.05f)
val DarkShadow = Color(0f, 0f, 0f, 0.10f)

// Extras
val DarkerGray = Color(26, 26, 26)
val BackgroundGrey = Color(220, 220, 220)
val ShimmerGrey = Color(220, 220, 220)
/**
 * This hex literal is a Long, so toInt() selects the Color(Int) ARGB overload; the unconverted
 * values below use Color(Long).
 */
val LightGrey = Color(0xFFD5DAE7.toInt())
val InputGrey = Color(0xFFF0F0F1.toInt())
val LighterGrey = Color(0xFFF5F5F5)
val Teal = Color(0xFF29b0c2)
val Purple = Color(0xFF8d6497)
val DarkGreen = Color(0xFF019A8F)
val Red = Color(0xFFFF0000)
val ContainerRed = Color(0xFFDD4E4E)
val Orange = Color(0xFFFE6707)
val DarkPurple = Color(0xFF4A3362)
