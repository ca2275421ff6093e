/*
 * Converts Compose colors to and from hex strings.
 */
package app.pribedor.v2.ext

import androidx.compose.ui.graphics.Color

/**
 * A missing leading # is added before Android parses the string, so "FF0000" and "#FF0000" give
 * the same color.
 */
fun Color.Companion.fromHex(colorString: String): Color = Color(android.graphics.Color.parseColor(colorString.takeIf { it.startsWith("#") } ?: "#$colorString"))

/**
 * Each channel is scaled to the range 0 to 255 and truncated, with alpha written first.
 */
fun Color.toHex(): String = String.format("#%02X%02X%02X%02X", (255 * alpha).toInt(), (255 * red).toInt(), (255 * green).toInt(), (255 * blue).toInt())
fun Color.toHexRGB(): String = String.format("#%02X%02X%02X", (255 * red).toInt(), (255 * green).toInt(), (255 * blue).toInt())
