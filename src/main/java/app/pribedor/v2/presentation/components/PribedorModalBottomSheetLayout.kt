/*
 * Connects a navigation bottom-sheet navigator to a Material modal sheet styled with the app's
 * primary colours and large shape.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.navigation.BottomSheetNavigator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorShapes

/**
 * Lays [content] out under the sheet in which [bottomSheetNavigator] shows its destinations.
 */
@Composable
fun PribedorModalBottomSheetLayout(
    bottomSheetNavigator: BottomSheetNavigator,
    modifier: Modifier = Modifier,
    sheetShape: Shape = pribedorShapes.large,
    content: @Composable () -> Unit,
) {
    // Both sheetContent and sheetState come from the navigator, so navigating to a sheet
    // destination opens the sheet and popping it closes it. The caller only supplies the screen
    // beneath.
    ModalBottomSheetLayout(
        sheetContent = bottomSheetNavigator.sheetContent,
        modifier = modifier,
        sheetState = bottomSheetNavigator.sheetState,
        sheetShape = sheetShape,
        sheetBackgroundColor = pribedorColors.primary,
        sheetContentColor = pribedorColors.onPrimary,
        content = content,
    )
}
