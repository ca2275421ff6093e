/*
 * Provides the shared page frame for screens: small toolbar buttons, a centered top app bar, and a
 * scaffold that places a top bar, bottom bar, floating action button and body content over an
 * optional background. The title-based PribedorPageScaffold builds a PribedorPageTopBar from its
 * title, back, done and settings arguments. It forwards everything else to the slot-based
 * overload, which does the layout. Action buttons reach the bar as composable slots paired with
 * callbacks, and a slot is shown only when its callback is also given. The body column scrolls
 * only when no background image is set, and tapping empty space clears keyboard focus.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.pink

/**
 * Text-style done action with the localized done label, pink bodyLarge text and 16dp leading
 * padding. The overload taking text and enabled draws a filled pill button instead.
 */
@Composable
fun DoneButton(onClick: () -> Unit) {
    PribedorTextButton(
        text = stringResource(R.string.done),
        onClick = onClick,
        modifier = Modifier.padding(start = 16.dp),
        textStyle = pribedorTypography.bodyLarge,
        textColor = pink,
        textAlign = TextAlign.Start,
    )
}

/**
 * Styled identically to the text DoneButton; only the label resource differs.
 */
@Composable
fun CancelButton(onClick: () -> Unit) {
    PribedorTextButton(
        text = stringResource(app.pribedor.R.string.cancel),
        onClick = onClick,
        modifier = Modifier.padding(start = 16.dp),
        textStyle = pribedorTypography.bodyLarge,
        textColor = pink,
        textAlign = TextAlign.Start,
    )
}

/**
 * Chevron icon whose default tint follows pribedorDarkMode: white in dark mode, black otherwise.
 * The default is evaluated at each call site that omits tint.
 */
@Composable
fun BackButton(
    onClick: () -> Unit,
    tint: Color = if (pribedorDarkMode) Color.White else Color.Black,
) {
    MaterialIconButton(
        onClick = onClick,
        icon = Icons.Default.ChevronLeft,
        tint = tint,
    )
}

/**
 * Gear icon with the same dark-mode dependent default tint as BackButton.
 */
@Composable
fun SettingsButton(
    onClick: () -> Unit,
    tint: Color = if (pribedorDarkMode) Color.White else Color.Black,
) {
    MaterialIconButton(
        onClick = onClick,
        icon = Icons.Default.Settings,
        tint = tint,
    )
}

/**
 * Pill-shaped done button with caller-supplied text, 16dp trailing padding and a 24dp corner
 * radius. The button's content padding is 8dp horizontally and 0dp vertically, and the Text adds
 * PribedorSizes.smallPadding on each side on top of that.
 */
@Composable
fun DoneButton(
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    PribedorButton(
        modifier = Modifier.padding(end = 16.dp),
        enabled = enabled,
        onClick = onClick,
        backgroundColor = pribedorColors.surfaceContainer,
        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 0.dp),
        shape = RoundedCornerShape(24.dp),
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = PribedorSizes.smallPadding)
        )
    }
}

/**
 * Centered app bar whose action area holds an optional settings slot followed by an optional done
 * slot. backButton receives onBack and is always placed as the navigation icon. doneButton and
 * settingsButton receive onDone and onSettings inside the actions RowScope.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PribedorPageTopBar(
    modifier: Modifier = Modifier,
    title: String,
    onBack: () -> Unit,
    onDone: (() -> Unit)? = null,
    onSettings: (() -> Unit)? = null,
    backgroundColor: Color = pribedorColors.primary,
    backButton: @Composable (onBack: () -> Unit) -> Unit = {
        BackButton(onClick = it)
    },
    doneButton: (@Composable RowScope.(onDone: () -> Unit) -> Unit)? = null,
    settingsButton: (@Composable RowScope.(onSettings: () -> Unit) -> Unit)? = null,
) {
    CenterAlignedTopAppBar(
        modifier = modifier.background(backgroundColor),
        title = {
            pribedorColors.onPrimary.let {
                Text(
                    text = title,
                    color = it,
                    textAlign = TextAlign.Center,
                    style = pribedorTypography.headlineLarge,
                )
            }
        },
        navigationIcon = { backButton(onBack) },
        actions = {
            if (settingsButton != null && onSettings != null) {
                settingsButton(onSettings)
            }
            if (doneButton != null && onDone != null) {
                doneButton(onDone)
            }
        },
        windowInsets = WindowInsets(
            0.dp,
            0.dp,
            0.dp,
            0.dp),
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = backgroundColor
        )
    )
}

/**
 * Title-based entry point that assembles the top bar and delegates to the slot-based overload.
 * bottomBarSystemPadding is not exposed here, so pages built this way always get that overload's
 * default of false.
 */
@Composable
fun PribedorPageScaffold(
    title: String,
    onBack: () -> Unit,
    indent: Dp = 16.dp,
    backButton: @Composable (onBack: () -> Unit) -> Unit = {
        BackButton(onClick = it)
    },
    bottomBar: @Composable () -> Unit = {},
    topBarBackgroundColor: Color = pribedorColors.primary,
    backgroundColor: Color = pribedorColors.primary,
    withVerticalScroll: Boolean = true,
    doneButton: (@Composable RowScope.(onDone: () -> Unit) -> Unit)? = null,
    onDone: (() -> Unit)? = null,
    settingsButton: (@Composable RowScope.(onSettings: () -> Unit) -> Unit)? = null,
    onSettings: (() -> Unit)? = null,
    backgroundImageId: Int? = null,
    backgroundOverlayColor: Color? = null,
    backgroundImageUrl: String? = null,
    bottomBarPadding: Dp = 16.dp,
    bottomContentPadding: Dp = 24.dp,
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    contentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    overlay: @Composable BoxScope.() -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    PribedorPageScaffold(
        bottomBar = bottomBar,
        topBar = {
            PribedorPageTopBar(
                title = title,
                onBack = onBack,
                onDone = onDone,
                onSettings = onSettings,
                backgroundColor = topBarBackgroundColor,
                backButton = backButton,
                doneButton = doneButton,
                settingsButton = settingsButton,
            )
        },
        backgroundColor = backgroundColor,
        withVerticalScroll = withVerticalScroll,
        indent = indent,
        backgroundImageUrl = backgroundImageUrl,
        backgroundImageId = backgroundImageId,
        backgroundOverlayColor = backgroundOverlayColor,

        bottomBarPadding = bottomBarPadding,
        bottomContentPadding = bottomContentPadding,

        floatingActionButton = floatingActionButton,
        floatingActionButtonPosition = floatingActionButtonPosition,
        contentWindowInsets = contentWindowInsets,
        overlay = overlay,
        content = content
    )
}

/**
 * Slot-based layout core: vertical scrolling, bottom bar padding, inset handling, focus clearing
 * and the stacking of content and overlay are all decided here.
 */
@Composable
fun PribedorPageScaffold(
    bottomBar: @Composable () -> Unit = {},
    topBar: @Composable () -> Unit,
    backgroundColor: Color = pribedorColors.primary,
    withVerticalScroll: Boolean = true,
    indent: Dp = 16.dp,
    backgroundImageUrl: String? = null,
    backgroundImageId: Int? = null,
    backgroundOverlayColor: Color? = null,
    bottomBarSystemPadding: Boolean = false,
    bottomBarPadding: Dp = 16.dp,
    bottomContentPadding: Dp = 24.dp,
    floatingActionButton: @Composable () -> Unit = {},
    floatingActionButtonPosition: FabPosition = FabPosition.End,
    contentWindowInsets: WindowInsets = ScaffoldDefaults.contentWindowInsets,
    overlay: @Composable BoxScope.() -> Unit = {},
    content: @Composable () -> Unit = {}
) {
    val focusManager = LocalFocusManager.current

    // Scrolling is applied only when requested and neither background image source is set. For
    // example, withVerticalScroll = true with a non-null backgroundImageId yields a plain
    // Modifier, so tall content does not scroll.
    val columnModifier =
        if (withVerticalScroll && backgroundImageUrl == null && backgroundImageId == null) {
            Modifier.verticalScroll(rememberScrollState())
        } else {
            Modifier
        }

    Scaffold(
        topBar = topBar,
        bottomBar = {
            Column(
                modifier = Modifier
                    .then(
                        if (bottomBarSystemPadding)
                            Modifier.systemBarsPadding()
                        else
                            Modifier
                    )
                    .padding(bottom = bottomBarPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) { bottomBar() }
        },
        floatingActionButton = floatingActionButton,
        floatingActionButtonPosition = floatingActionButtonPosition,
        containerColor = backgroundColor,
        contentWindowInsets = contentWindowInsets
    ) { padding ->
        PribedorBackgroundOverlayColumn(
            backgroundColor = backgroundOverlayColor,
            backgroundImageId = backgroundImageId,
            backgroundImageUrl = backgroundImageUrl
        ) {
            Box(
                modifier = Modifier
                    .consumeWindowInsets(padding)
                    .padding(padding)
                    // Tapping outside of input fields clears the focus without a ripple.
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { focusManager.clearFocus() }
                    )
                    .fillMaxSize()
                    .imePadding()) {
                // columnModifier comes first in the chain, so the indent and bottomContentPadding
                // sit inside the scrolled area and move with the content rather than staying
                // fixed.
                Column(
                    modifier = columnModifier
                        .fillMaxSize()
                        .padding(horizontal = indent)
                        .padding(bottom = bottomContentPadding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    content()
                }
                // Drawn after the Column inside the same Box, so the overlay sits on top of the
                // content and can use BoxScope alignment.
                overlay()
            }
        }
    }
}

/**
 * Renders only the theme with empty content; PribedorPageScaffold itself is not called here.
 */
@Preview
@Composable
fun PreviewPribedorPageScaffold() {
    PribedorTheme {
    }
}
