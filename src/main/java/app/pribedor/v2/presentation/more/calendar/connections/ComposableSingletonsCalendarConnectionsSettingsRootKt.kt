/*
 * Holds two fixed composable lambdas: one that simply invokes the page content it receives, and
 * one that draws a back button wired to the supplied click handler.
 */
package app.pribedor.v2.presentation.more.calendar.connections

import androidx.compose.runtime.Composable

import app.pribedor.v2.presentation.components.BackButton

internal object `ComposableSingletons$CalendarConnectionsSettingsRootKt` {
    internal val `lambda$1041519772`: @Composable (@Composable () -> Unit) -> Unit = { page ->
        page()
    }

    internal val `lambda$-849701568`: @Composable (() -> Unit) -> Unit = { onClick ->
        BackButton(onClick)
    }
}
