package app.pribedor.v2.presentation.components.bottomsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorDarkMode

// Label colours are inverted between the filled discard button and the outlined cancel button.
internal val discardButtonContent: @Composable RowScope.() -> Unit
    get() = {
        Text(
            stringResource(R.string.discard).uppercase(),
            color = if (pribedorDarkMode) Color.Black else Color.White
        )
    }

/**
 * Declared with a getter, so each read builds a fresh lambda, and pribedorDarkMode is read when the
 * text composes rather than once at first access.
 */
internal val cancelButtonContent: @Composable RowScope.() -> Unit
    get() = {
        Text(
            stringResource(R.string.cancel).uppercase(),
            color = if (pribedorDarkMode) Color.White else Color.Black
        )
    }
