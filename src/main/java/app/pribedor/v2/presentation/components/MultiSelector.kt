/*
 * Draws a segmented control: every option gets an equal-width cell, and one highlight box slides
 * under the chosen cell. MultiSelector emits one clickable box per option plus a single background
 * box. A custom measure policy then places the background at selectedIndex times the cell width.
 * The state object owns an Animatable index, and a LaunchedEffect calls selectOption whenever the
 * selected option changes. Clicks only report through onOptionSelect, so the highlight moves once
 * the caller passes a new selectedOption back in.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.takeOrElse

import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.app.theme.grey00
import app.pribedor.v2.app.theme.white

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlin.math.abs
import kotlin.math.max

/**
 * Duration of the slide started by selectOption; the background colour crossfade uses
 * animateColorAsState's default spec instead.
 */
private const val AnimationDurationMillis = 500

/**
 * Slides the highlight between options: [selectedIndex] animates to the chosen index and each
 * option's text colour blends from [unSelectedColor] to [selectedColor] as the highlight covers it.
 * The outer corners are fully rounded (50%) while the highlight sits on the first or last option.
 */
@Stable
class MultiSelectorStateImpl<T>(
    options: List<T>,
    selectedOption: T,
    private val selectedColor: Color,
    private val unSelectedColor: Color,
) : MultiSelectorState {
    /**
     * Fixed at construction; the corner and colour getters assume it matches the list being
     * rendered.
     */
    private val optionCount = options.size
    /**
     * Starts at the selected option's index, so the first frame shows the highlight already in
     * place with no slide.
     */
    private val animatedIndex = Animatable(options.indexOf(selectedOption).toFloat())

    override val selectedIndex: Float
        get() = animatedIndex.value

    /**
     * Examples: index 0 gives 50, index 0.5 gives 25, and index 1 or above gives 0.
     */
    override val startCornerPercent: Int
        get() = (50 * (1f - selectedIndex).coerceIn(0f, 1f)).toInt()

    /**
     * With 3 options the offset is 1, so index 2 gives 50, index 1.5 gives 25, and index 1 or
     * below gives 0.
     */
    override val endCornerPercent: Int
        get() = (50 * (selectedIndex - (optionCount - 2)).coerceIn(0f, 1f)).toInt()

    /**
     * Each weight is 1 minus the distance from the animated index, clamped to 0..1. At index 0.25,
     * option 0 is 75% selectedColor, option 1 is 25%, and all others keep unSelectedColor.
     */
    override val textColors: List<Color>
        get() = List(optionCount) { index ->
            lerp(unSelectedColor, selectedColor, (1f - abs(index - selectedIndex)).coerceIn(0f, 1f))
        }

    /**
     * Runs in the caller's scope; a new animateTo cancels any slide in progress and continues from
     * the current value.
     */
    override fun selectOption(scope: CoroutineScope, index: Int) {
        scope.launch {
            animatedIndex.animateTo(index.toFloat(), tween(AnimationDurationMillis))
        }
    }
}

@Composable
fun <T> rememberMultiSelectorState(
    options: List<T>,
    selectedOption: T,
    selectedColor: Color,
    unSelectedColor: Color,
): MultiSelectorStateImpl<T> {
    // Keyed only on options, so later changes to selectedOption or the colours reuse this state.
    // Selection changes reach it through selectOption.
    return remember(options) {
        MultiSelectorStateImpl(options, selectedOption, selectedColor, unSelectedColor)
    }
}

@Composable
fun <T> MultiSelector(
    options: List<T>,
    selectedOption: T,
    onOptionSelect: (T) -> Unit,
    modifier: Modifier = Modifier,
    selectedBackgroundColor: (T) -> Color,
    optionToLabel: @Composable (T) -> String = { it.toString() },
    selectedTextColor: Color = Color.White,
    unselectedTextColor: Color = grey,
    unselectedBackgroundColor: Color = Color.White,
    textSize: TextUnit = 16.sp,
    state: MultiSelectorState = rememberMultiSelectorState(
        options,
        selectedOption,
        selectedTextColor,
        unselectedTextColor
    ),
) {
    // Needs at least two options; endCornerPercent subtracts 2 from the count, and the cell width
    // splits the row by it.
    require(options.size >= 2) { "This composable requires at least 2 options" }
    require(options.contains(selectedOption)) { "Invalid selected option [$selectedOption]" }

    // Reruns whenever options or selectedOption changes, which cancels the previous run. On the
    // first run the index already matches, so nothing visibly moves.
    LaunchedEffect(options, selectedOption) {
        state.selectOption(this, options.indexOf(selectedOption))
    }
    val backgroundColor by animateColorAsState(selectedBackgroundColor(selectedOption))
    // Minimum height is the text size plus 8dp, falling back to 16sp when the size is unspecified.
    // For example, 16sp at font scale 1 gives 24dp before conversion to pixels.
    val minHeight = with(LocalDensity.current) {
        (textSize.takeOrElse { 16.sp }.toDp() + 8.dp).roundToPx()
    }

    // Children are the option boxes in list order followed by one background box; the measure
    // policy tells them apart by layoutId.
    Layout(
        content = {
            val textColors = state.textColors
            options.forEachIndexed { index, option ->
                Box(
                    modifier = Modifier
                        .layoutId(MultiSelectorOption.Option)
                        .clickable { onOptionSelect(option) },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = optionToLabel(option),
                        modifier = Modifier.padding(horizontal = 4.dp),
                        color = textColors[index],
                        fontSize = textSize,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
            Box(
                modifier = Modifier
                    .padding(1.dp)
                    .layoutId(MultiSelectorOption.Background)
                    .clip(pribedorShapes.medium)
                    .background(backgroundColor)
            )
        },
        modifier = modifier
            .clip(pribedorShapes.medium)
            .background(unselectedBackgroundColor),
        measurePolicy = remember(minHeight, options, state) {
            MeasurePolicy { measurables, constraints ->
                val height = if (constraints.maxHeight == Constraints.Infinity) {
                    // Height is unbounded here, so use minHeight, but never less than the parent's
                    // minimum.
                    max(constraints.minHeight, minHeight)
                } else {
                    // Height is bounded, so clamp: a minHeight of 72px under a maxHeight of 60
                    // yields 60.
                    minHeight.coerceIn(constraints.minHeight, constraints.maxHeight)
                }

                // Integer division leaves any remainder blank at the end; for example, maxWidth
                // 301 with 3 options gives 100px cells and 1px unused.
                val width = constraints.maxWidth / options.size
                val childConstraints = Constraints.fixed(width, height)

                // The filter keeps content order, so each placeable's position matches its option
                // index.
                val optionPlaceables = measurables
                    .filter { it.layoutId == MultiSelectorOption.Option }
                    .map { it.measure(childConstraints) }

                // Throws if no background child exists; the content block always emits exactly
                // one.
                val backgroundPlaceable = measurables
                    .first { it.layoutId == MultiSelectorOption.Background }
                    .measure(childConstraints)

                // The background is placed before the options, so it draws beneath them because
                // placement order sets drawing order.
                layout(constraints.maxWidth, height) {
                    // The background follows the (possibly animated) selected index
                    backgroundPlaceable.placeRelative((state.selectedIndex * width).toInt(), 0)

                    // Each cell starts at width times its index, with no gaps between cells.
                    optionPlaceables.forEachIndexed { index, placeable ->
                        placeable.placeRelative(width * index, 0)
                    }
                }
            }
        },
    )
}

@PreviewLightDark
@Composable
internal fun PreviewMultiSelector() {
    // Two-option preview whose selection lives in local state, so tapping a cell moves the
    // highlight.
    PribedorTheme {
        val set = setOf("Test", "Demo")
        var selected by remember { mutableStateOf(set.first()) }
        // Needed to resolve the colour resource inside the selectedBackgroundColor lambda.
        val context = LocalContext.current
        MultiSelector(
            options = set.toList(),
            selectedOption = selected,
            onOptionSelect = {
                selected = it
            },
            modifier = Modifier.padding(16.dp),
            selectedBackgroundColor = { Color(context.getColor(R.color.pribedor)) },
            selectedTextColor = grey00,
            unselectedTextColor = grey,
            unselectedBackgroundColor = white
        )
    }
}
