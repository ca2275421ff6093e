/*
 * Supplies Material icon wrappers, built from a painter or a drawable resource, whose default tint
 * follows dark mode: white in dark and black in light. Two ready-made decorative toolbar icons use
 * the same tint.
 */
package app.pribedor.v2.presentation.components

import androidx.annotation.DrawableRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

import app.pribedor.v2.app.theme.pribedorDarkMode

/**
 * Declared with a composable getter, so the dark-mode flag is read in the caller's composition at
 * each use.
 */
private val defaultTint: Color
    @Composable get() = if (pribedorDarkMode) Color.White else Color.Black

@Composable
fun PribedorIcon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = defaultTint,
) {
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        tint = tint,
    )
}

@Composable
fun PribedorIcon(
    @DrawableRes res: Int,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = defaultTint,
) {
    // Resolves the resource to a painter and defers to the painter overload, so both overloads
    // share one tint rule.
    PribedorIcon(painterResource(res), contentDescription, modifier, tint)
}

object PribedorIcons {
    @Composable
    fun ArrowBack() {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = defaultTint)
    }

    @Composable
    fun MoreVert() {
        Icon(Icons.Filled.MoreVert, contentDescription = null, tint = defaultTint)
    }
}
