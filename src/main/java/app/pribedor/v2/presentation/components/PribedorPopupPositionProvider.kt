/*
 * Positions a Compose popup relative to its anchor. The direction fixed at construction picks
 * either a spot above the anchor or one across its lower edge. In both cases the popup's left edge
 * lines up with the anchor's left edge, and window size and layout direction are not used.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

class PribedorPopupPositionProvider(private val popupDirection: PopupDirection) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        return when (popupDirection) {
            // The popup's bottom meets the anchor's top: anchor top 500 and popup height 120 give
            // y = 380.
            PopupDirection.TOP -> {
                IntOffset(
                    x = anchorBounds.left,
                    y = anchorBounds.top - popupContentSize.height,
                )
            }
            PopupDirection.BOTTOM -> {
                IntOffset(
                    x = anchorBounds.left,
                    y = anchorBounds.bottom - 80,
                )
            }
        }
    }
}
