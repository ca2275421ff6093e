/*
 * Defines the selectable palette and takes each default color from it by position, grouped into
 * one default CustomColors; JvmName fixes the Java-facing class name.
 */
@file:JvmName("CustomColorsKt")

package app.pribedor.v2.data.model.customcolors

import androidx.compose.ui.graphics.Color
import app.pribedor.v2.app.theme.blue
import app.pribedor.v2.app.theme.darkGreen
import app.pribedor.v2.app.theme.darkPurple
import app.pribedor.v2.app.theme.orange
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.app.theme.purple
import app.pribedor.v2.app.theme.teal

/**
 * Order matters, since the defaults below use indices 0, 1 and 2, and reordering changes them.
 */
val availableCustomColors: List<Color> = listOf(teal, purple, blue, pink, orange, darkGreen, darkPurple)
val defaultMeColor = availableCustomColors[0]
val defaultPartnersColor = availableCustomColors[1]
val defaultSharedColor = availableCustomColors[2]

val defaultCustomColors = CustomColors(defaultMeColor, defaultPartnersColor, defaultSharedColor)
