/*
 * Previews the filters view twice in a top-aligned, padded column: once with an empty filter map
 * and once with a mix of enabled and disabled filters. Both copies share the default custom
 * colors, a 24 dp height and a change callback that does nothing, so taps leave the preview
 * unchanged.
 */
package app.pribedor.v2.presentation.components.filters

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.v2.data.model.customcolors.getDefaultCustomColors
import app.pribedor.v2.data.model.filters.FilterType

/**
 * Private, so only the preview tooling renders it.
 */
@Preview
@Composable
private fun PribedorFiltersPreview() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 8.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // An empty filter map shows every filter as enabled.
        PribedorFiltersView(
            partnerName = "Emma",
            filterValues = mapOf(),
            customColors = getDefaultCustomColors(),
            onChange = { _, _ -> },
            height = 24.dp
        )
        // An empty column with a fixed 10 dp height acts as a vertical gap between the two filter
        // views.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) { }
        // Mixed enabled and disabled filters.
        PribedorFiltersView(
            partnerName = "Emma",
            filterValues = mapOf(
                FilterType.Me to true,
                FilterType.Partner to false,
                FilterType.Shared to true
            ),
            customColors = getDefaultCustomColors(),
            onChange = { _, _ -> },
            height = 24.dp
        )
    }
}
