package app.pribedor.v2.presentation.components

import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope

/**
 * State contract for a multi-selector: a Float selectedIndex, start and end corner percentages,
 * text colors, and selectOption, which takes a CoroutineScope.
 */
interface MultiSelectorState{
    val selectedIndex: Float
    val startCornerPercent: Int
    val endCornerPercent: Int
    val textColors: List<Color>

    fun selectOption(scope: CoroutineScope, index: Int)
}
