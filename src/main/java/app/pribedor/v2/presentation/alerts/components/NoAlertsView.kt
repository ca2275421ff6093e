/*
 * Shows the empty-list placeholder for alerts, pairing a fixed message with a subtext drawn at
 * random from ten quote string resources.
 */
package app.pribedor.v2.presentation.alerts.components

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.presentation.components.EmptyListView

@Composable
fun NoAlertsView() {
    EmptyListView(
        textResourceId = R.string.no_new_notifications,
        subtextResourceId = randomQuote()
    )
}

/**
 * Picks anew on each call and is not remembered, so every recomposition of NoAlertsView may show a
 * different quote.
 */
@StringRes
private fun randomQuote() = listOf(
    R.string.quote1,
    R.string.quote2,
    R.string.quote3,
    R.string.quote4,
    R.string.quote5,
    R.string.quote6,
    R.string.quote7,
    R.string.quote8,
    R.string.quote9,
    R.string.quote10
).random()

@Preview
@Composable
fun PreviewNoNotificationsView() {
    PribedorTheme {
        NoAlertsView()
    }
}
