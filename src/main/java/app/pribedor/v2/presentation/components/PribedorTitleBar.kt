/*
 * Draws a screen's top bar as a row of optional parts, followed by an expandable filters panel.
 * The only state it owns is whether that panel is open; every other action goes to the callbacks
 * given. The navigator is handed to the filters and is used for nothing else here.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.presentation.components.filters.PribedorFilters
import app.pribedor.v2.presentation.components.filters.PribedorFiltersViewModel
import app.pribedor.v2.presentation.ext.clickableSingle

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Screen header: an optional start icon, the title over an optional subtitle, then an optional
 * text action, the [icons] and, with [withFilters] and a [filtersViewModel], a button that opens
 * the filters below the bar.
 */
@Composable
fun PribedorTitleBar(
    title: String,
    navigator: DestinationsNavigator,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    startIcon: ImageVector? = null,
    onStartIconClick: (() -> Unit)? = null,
    endText: String? = null,
    onEndIconClick: (() -> Unit)? = null,
    icons: List<PribedorTitleIcon>? = null,
    withFilters: Boolean = true,
    filtersViewModel: PribedorFiltersViewModel? = null,
) {
    // One tint serves the title and the icons and switches with dark mode. The subtitle stays grey
    // and the end text pink.
    val tint = if (pribedorDarkMode) Color.White else Color.Black
    // rememberSaveable keeps the panel open or closed across configuration changes such as
    // rotation.
    var filtersOpen by rememberSaveable { mutableStateOf(false) }
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = PribedorSizes.padding, vertical = PribedorSizes.smallPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
        ) {
            if (startIcon != null) {
                // Without a click handler, the start icon still shows but its button is disabled.
                IconButton(onClick = { onStartIconClick?.invoke() }, enabled = onStartIconClick != null) {
                    Icon(startIcon, contentDescription = null, tint = tint)
                }
            }
            // weight(1f) gives the title block all leftover width, which pushes the end text and
            // icons to the far end.
            Column(modifier = Modifier.weight(1f)) {
                Text(text = title, color = tint, style = pribedorTypography.headlineMedium)
                if (subtitle != null) {
                    Text(text = subtitle, color = grey, style = pribedorTypography.bodySmall)
                }
            }
            // onEndIconClick may be null, in which case the end text is tappable but does nothing.
            if (endText != null) {
                Text(
                    text = endText,
                    modifier = Modifier.clickableSingle { onEndIconClick?.invoke() },
                    color = pink,
                    style = pribedorTypography.bodyLarge,
                )
            }
            icons?.forEach { titleIcon ->
                IconButton(onClick = titleIcon.onClick) {
                    // A missing badgeCount is passed as 0.
                    PribedorBadgeBox(count = titleIcon.badgeCount ?: 0, contentSize = PribedorSizes.iconSize) {
                        // A null icon leaves an empty button that can still be clicked.
                        titleIcon.icon?.let { Icon(it, contentDescription = null, tint = tint) }
                    }
                }
            }
            // The filter button needs both a true withFilters and a non-null view model. If either
            // is missing, neither the button nor the panel appears.
            if (withFilters && filtersViewModel != null) {
                IconButton(onClick = { filtersOpen = !filtersOpen }) {
                    // Pink marks the open state.
                    Icon(Icons.Default.FilterList, contentDescription = null, tint = if (filtersOpen) pink else tint)
                }
            }
        }
        if (withFilters && filtersViewModel != null) {
            // AnimatedVisibility animates the panel in and out below the bar when filtersOpen
            // flips.
            AnimatedVisibility(visible = filtersOpen) {
                Row(modifier = Modifier.padding(horizontal = PribedorSizes.padding)) {
                    PribedorFilters(navigator = navigator, viewModel = filtersViewModel)
                }
            }
        }
    }
}
