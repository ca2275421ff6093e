/*
 * Stores two composable lambdas as object fields, so each is built once: a back button around a
 * given click handler, and the text for a save action.
 */
@file:Suppress("ktlint:standard:filename")

package app.pribedor.v2.presentation.more.workhours

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.presentation.components.BackButton
import java.util.Locale

/**
 * Holds the composable lambdas of SetWorkHoursTimeRoot as singletons.
 */
@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$SetWorkHoursTimeRootKt` {
    /**
     * Passes the received click handler straight to BackButton.
     */
    internal val `lambda$_166867664`: @Composable (() -> Unit) -> Unit =
        { onClick ->
            BackButton(onClick = onClick)
        }

    /**
     * The RowScope receiver means this can only run inside a Row-scoped content slot. The save
     * string is upper-cased with the device's default locale. Its color follows pribedorDarkMode:
     * black when it is true, white otherwise.
     */
    internal val `lambda$188606627`: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.save).uppercase(Locale.getDefault()),
                color = if (pribedorDarkMode) Color.Black else Color.White,
            )
        }
}
