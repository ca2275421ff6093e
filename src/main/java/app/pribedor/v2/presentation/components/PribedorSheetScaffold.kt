/*
 * Builds a sheet-style page by putting a PribedorPageScaffold inside a Column that can be capped
 * to a fraction of the height it is offered. The top bar is always a PribedorPageTopBar built from
 * the title, back and done parameters. Every other argument goes straight through to the inner
 * scaffold unchanged.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.pribedor.v2.app.theme.pribedorColors

/**
 * A page scaffold for sheets: a [PribedorPageScaffold] with a [PribedorPageTopBar],
 * limited to a fraction of the available height.
 */
@Composable
fun PribedorSheetScaffold(
    title: String,
    onBack: () -> Unit,
    indent: Dp = 16.dp,
    backButton: @Composable (() -> Unit) -> Unit = { backAction ->
        BackButton(
            onClick = backAction,
            tint = pribedorColors.onSurface
        )
    },
    bottomBar: @Composable () -> Unit = {},
    topBarBackgroundColor: Color = pribedorColors.primary,
    backgroundColor: Color = pribedorColors.primary,
    withVerticalScroll: Boolean = true,
    doneButton: (@Composable RowScope.(onClick: () -> Unit) -> Unit)? = null,
    onDone: (() -> Unit)? = null,
    maxHeight: Float? = 0.9f,
    backgroundImageId: Int? = null,
    backgroundOverlayColor: androidx.compose.ui.graphics.Color? = null,
    bottomBarSystemPadding: Boolean = false,
    content: @Composable () -> Unit = {}
) {
    // With maxHeight set, fillMaxHeight takes that fraction of the incoming maximum height, so 0.9
    // of an 800dp limit gives 720dp. With null, no height modifier is added and the height is left
    // to the inner scaffold. The background is painted here and again inside, so both layers use
    // the same backgroundColor.
    Column(
        modifier = Modifier
            .then(if (maxHeight != null) Modifier.fillMaxHeight(maxHeight) else Modifier)
            .background(backgroundColor)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back action and the optional done action and button are passed only to the top bar.
        // topBarBackgroundColor is separate from backgroundColor, so the bar can differ from the
        // page body.
        PribedorPageScaffold(
            bottomBar = bottomBar,
            topBar = {
                PribedorPageTopBar(
                    title = title,
                    onBack = onBack,
                    onDone = onDone,
                    backgroundColor = topBarBackgroundColor,
                    backButton = backButton,
                    doneButton = doneButton
                )
            },
            backgroundColor = backgroundColor,
            withVerticalScroll = withVerticalScroll,
            indent = indent,
            backgroundImageId = backgroundImageId,
            backgroundOverlayColor = backgroundOverlayColor,
            bottomBarSystemPadding = bottomBarSystemPadding,
            content = content
        )
    }
}
