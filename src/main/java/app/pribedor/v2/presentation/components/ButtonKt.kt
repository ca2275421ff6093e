/*
 * Reusable Compose buttons: a filled button with a press-scale animation and a loading state, an
 * underlined text link whose clicks are filtered, an outlined variant, and a round plus button,
 * followed by previews. The filled and outlined buttons share one pattern: each remembers an
 * Animatable scale, a coroutine scope and a hasClicked flag. On click they launch a
 * shrink-and-restore animation, then pass onClick and the flag to handle. The button is disabled
 * whenever that flag is true.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.presentation.ext.MultipleEventsCutter
import app.pribedor.v2.presentation.ext.get
import app.pribedor.v2.presentation.handler.handle

import kotlinx.coroutines.launch

/**
 * Draws a Material3 Button that briefly shrinks when pressed, or shows only a centered
 * LoadingIndicator while isLoading is true.
 */
@Composable
public fun PribedorButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    animationDuration: Int = 100,
    animationScaleDown: Float = 0.9f,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    backgroundColor: Color = if (pribedorDarkMode) Color.White else Color.Black,
    contentColor: Color = if (pribedorDarkMode) Color.Black else Color.White,
    shape: Shape = RoundedCornerShape(24.dp),
    contentPadding: PaddingValues = PaddingValues(
        horizontal = 24.dp,
        vertical = 8.dp,
    ),
    content: @Composable RowScope.() -> Unit
) {
    // Starts at full size. Drawing reads it through Modifier.scale, so each animation frame
    // recomposes with the new scale.
    val scale = remember { Animatable(1f) }
    val coroutineScope = rememberCoroutineScope()
    // This state is remembered before the loading branch's early return, so it survives while
    // isLoading toggles on and off.
    val hasClicked = remember { mutableStateOf(false) }
    // The early return skips the button completely, so onClick cannot fire while loading. The
    // padded column keeps some vertical space in the layout.
    if (isLoading) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LoadingIndicator(
                modifier = Modifier.align(Alignment.CenterHorizontally) // centers it in the Column
            )
        }
        return
    }

    // The disabled container keeps the background hue at 30% alpha. The disabled content color
    // follows dark mode rather than the contentColor argument.
    val buttonColor = ButtonDefaults.buttonColors(
        containerColor = backgroundColor,
        contentColor = contentColor,
        disabledContainerColor = backgroundColor.copy(alpha = 0.3f),
        disabledContentColor = if (pribedorDarkMode) Color.Black else Color.White
    )

    // With enabled = true, the button is clickable only until handle sets hasClicked to true;
    // after that it stays disabled even though enabled is true.
    val isEnabled = enabled && !hasClicked.value
    // Scale is a draw-time transform applied after the caller's modifier, so shrinking never
    // changes the measured size or shifts neighbours.
    val buttonModifier = modifier.scale(scale.value)

    // The animation runs in its own coroutine and is not awaited, so handle runs in the same
    // click. With the defaults, the press lasts 100 ms down to 0.9 and 100 ms back, 200 ms in
    // total.
    Button(
        onClick = {
            coroutineScope.launch {
                // animateTo suspends until it finishes, which keeps the two steps in order. A new
                // click cancels any animation still running on this Animatable.
                scale.animateTo(animationScaleDown, tween(animationDuration))
                scale.animateTo(1f, tween(animationDuration))
            }
            handle(onClick, hasClicked)
        },
        modifier = buttonModifier,
        enabled = isEnabled,
        shape = shape,
        colors = buttonColor,
        contentPadding = contentPadding,
        content = content
    )
}

/**
 * Underlined clickable text with no ripple, for link-style actions; by default it is centered and
 * uses bodyLarge.
 */
@Composable
public fun PribedorTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = pribedorTypography.bodyLarge.copy(
        textDecoration = TextDecoration.Underline
    ),
    textColor: Color = Color.Unspecified,
    textAlign: TextAlign = TextAlign.Center,
) {
    // Click without ripple; repeated clicks are filtered by a MultipleEventsCutter
    val guardedClickModifier = modifier.composed {
        then(
            composed {
                // remember keeps the same cutter instance across recompositions, so its event
                // filtering is not reset each time the text redraws.
                val multipleEventsCutter = remember { MultipleEventsCutter.get() }
                then(
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = true,
                        onClickLabel = null,
                        role = null,
                    ) {
                        // onClick reaches the caller only through processEvent. Unlike the other
                        // buttons, no hasClicked flag is involved here.
                        multipleEventsCutter.processEvent { onClick() }
                    }
                )
            }
        )
    }
    // With Color.Unspecified, Text takes its color from textStyle.
    Text(
        text = text,
        modifier = guardedClickModifier,
        color = textColor,
        textAlign = textAlign,
        style = textStyle
    )
}

/**
 * Outlined counterpart of PribedorButton with a 1 dp border; the scale animation can be turned off
 * with animated.
 */
@Composable
public fun PribedorOutlinedButton(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    borderColor: Color = if (pribedorDarkMode) Color.White else Color.Black,
    onClick: () -> Unit,
    animated: Boolean = true,
    animationDuration: Int = 100,
    animationScaleDown: Float = 0.9f,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
    content: @Composable RowScope.() -> Unit
) {
    val scale = remember { Animatable(1f) }
    val hasClicked = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Only the container color is overridden; content and disabled colors keep the Material3
    // outlined defaults.
    val outlinedButtonColor = ButtonDefaults.outlinedButtonColors(
        containerColor = backgroundColor
    )
    // This uses the same hasClicked gating as PribedorButton, so a pressed button stays disabled
    // while the flag is set.
    val isEnabled = enabled && !hasClicked.value
    // As in PribedorButton, scaling is draw-only and leaves layout untouched.
    val buttonModifier = modifier.scale(scale.value)
    // The shape is fixed at 24 dp corners here, unlike PribedorButton, which takes a shape
    // parameter.
    OutlinedButton(
        onClick = {
            if (animated) {
                // With animated = false no coroutine is launched, but handle still runs and still
                // gates the button.
                scope.launch {
                    scale.animateTo(animationScaleDown, tween(animationDuration))
                    scale.animateTo(1f, tween(animationDuration))
                }
            }
            handle(onClick, hasClicked)
        },
        modifier = buttonModifier,
        enabled = isEnabled,
        shape = RoundedCornerShape(24.dp),
        colors = outlinedButtonColor,
        border = BorderStroke(1.dp, borderColor),
        contentPadding = contentPadding,
        content = content
    )
}

/**
 * Round floating action button whose size and shape both come from the given PlusButtonSize;
 * iconRotation turns the icon, for example 45f to tilt the plus sign.
 */
@Composable
public fun PlusButton(
    onClick: () -> Unit,
    size: PlusButtonSize,
    modifier: Modifier = Modifier,
    iconRotation: Float = 0f,
    icon: ImageVector = Icons.Default.Add,
) {
    // No hasClicked gating or animation is added; onClick goes straight to the
    // FloatingActionButton.
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier.size(size.size),
        shape = size.shape,
        containerColor = pribedorColors.tertiaryContainer
    ) {
        // The icon is always largeIconSize whatever PlusButtonSize is chosen. It has a null
        // contentDescription, so accessibility services give it no label.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier
                .size(size = PribedorSizes.largeIconSize)
                .rotate(iconRotation),
            tint = pribedorColors.onTertiaryContainer
        )
    }
}

@Preview
@Composable
private fun PreviewPribedorButton() {
    // Shows both button styles side by side under the app theme so their shapes and colors can be
    // compared.
    PribedorTheme {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            PribedorButton(
                onClick = {},
            ) {
                Text("Sign Out")
            }
            PribedorOutlinedButton(
                onClick = {}
            ) {
                Text("Manage")
            }
        }
    }
}

@Preview
@Composable
private fun PreviewPlusButton() {
    PribedorTheme {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The red padded box makes the plus button's bounds and shape visible against a
            // contrasting background.
            Box(
                modifier = Modifier
                    .background(Color.Red)
                    .padding(16.dp)
            ) {
                PlusButton(
                    size = PlusButtonSize.Large,
                    onClick = {},
                )
            }
        }
    }
}
