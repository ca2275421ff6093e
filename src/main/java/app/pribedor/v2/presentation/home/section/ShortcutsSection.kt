/*
 * Renders a horizontally scrolling row of tiles, one for each home-screen section entry that has a
 * shortcut. Clicking a tile sends that shortcut button's navigation fields to UniversalNavigator,
 * along with the activity and destinations navigator.
 */
package app.pribedor.v2.presentation.home.section

import android.app.Activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import app.pribedor.network.api.model.HomeScreenSectionEntry
import app.pribedor.v2.navigation.UniversalNavigator
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.home.tile.ShortcutTile

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun ShortcutsSection(
    activity: Activity,
    entries: List<HomeScreenSectionEntry>,
    navigator: DestinationsNavigator,
    modifier: Modifier = Modifier,
) {
    // The content padding insets only the first and last tiles from the row edges, while spacedBy
    // puts a gap between neighbouring tiles.
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = PribedorSizes.padding),
        horizontalArrangement = Arrangement.spacedBy(PribedorSizes.shortcutSectionSpacing),
    ) {
        // Every entry gets a lazy slot by index, but an entry whose shortcut is null draws nothing
        // there.
        items(entries.size) { index ->
            val shortcut = entries[index].shortcut
            if (shortcut != null) {
                // Keying on activity, navigator and shortcut reuses the same lambda across
                // recompositions until one of them changes, so ShortcutTile receives a stable
                // onClick.
                val onClick = remember(activity, navigator, shortcut) {
                    {
                        // The button fields are read from the remembered shortcut when the tile is
                        // clicked.
                        UniversalNavigator.navigate(
                            activity,
                            navigator,
                            shortcut.button.type,
                            shortcut.button.navigateToEntityType,
                            shortcut.button.navigateToEntityId,
                            shortcut.button.navigateToScreenId,
                            shortcut.button.eventDate,
                            shortcut.button.navigateToUrl,
                        )
                    }
                }
                ShortcutTile(shortcut = shortcut, onClick = onClick)
            }
        }
    }
}
