/*
 * Shows a full-screen transparent overlay with a small menu of two items pinned to its
 * bottom-right corner, offering to add a wishlist item manually or from a URL. A tap on the
 * overlay itself only calls onClose, routed through a MultipleEventsCutter. Each menu item runs
 * its own add callback first and then onClose, so the caller gets the choice before the menu is
 * dismissed.
 */
package app.pribedor.v2.presentation.wishlist.components

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import app.pribedor.R
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.FabMenuItem
import app.pribedor.v2.presentation.ext.MultipleEventsCutter
import app.pribedor.v2.presentation.ext.get

@Composable
fun WishlistFabMenu(
    onClose: () -> Unit,
    onAddManual: () -> Unit,
    onAddFromUrl: () -> Unit,
) {
    // The current indication is read here and captured by the composed modifier below, so the
    // overlay's click feedback follows the ambient indication.
    val indication = LocalIndication.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent)
            // Tapping outside the menu closes it, with repeated taps filtered out.
            .composed {
                // Remembering the cutter keeps one instance across recompositions, so its
                // filtering of repeated taps is not reset whenever the overlay recomposes.
                val eventCutter = remember { MultipleEventsCutter.get() }

                this.then(
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = indication,
                        enabled = true,
                        onClickLabel = null,
                        role = null,
                        onClick = {
                            eventCutter.processEvent {
                                onClose()
                            }
                        },
                    )
                )
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // Aligning to BottomEnd overrides the Box's TopStart content alignment for this column
        // only; horizontalAlignment End right-aligns items of different widths.
        Column(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(
                    start = PribedorSizes.padding,
                    top = PribedorSizes.padding,
                    end = PribedorSizes.padding,
                    bottom = PribedorSizes.hugePadding,
                )
                .wrapContentSize(),
            verticalArrangement = Arrangement.spacedBy(PribedorSizes.tinyPadding),
            horizontalAlignment = Alignment.End,
        ) {
            // Item clicks bypass the event cutter, so only the overlay tap is filtered; the add
            // action runs before onClose.
            FabMenuItem(
                text = stringResource(R.string.wishlist_item_add_manual),
                onClick = {
                    onAddManual()
                    onClose()
                },
            )
            // Same order as the manual item: onAddFromUrl fires, then the menu closes.
            FabMenuItem(
                text = stringResource(R.string.wishlist_item_add_url),
                onClick = {
                    onAddFromUrl()
                    onClose()
                },
            )
        }
    }
}
