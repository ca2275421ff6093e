/*
 * Builds a collapsible menu card: a header row with a title and an arrow, and below it a list of
 * item rows that slides and fades in or out when the card is clicked. NavigationExpandableMenu
 * adapts title/destination pairs to the plain ExpandableMenu by splitting out the titles and
 * turning a clicked index back into a navigation call. ExpandableMenu owns the expanded flag. That
 * flag drives both the arrow rotation and ExpandableContent's AnimatedVisibility, and each item
 * click reports its index upward through onMenuItemClick.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.app.theme.inputGrey
import app.pribedor.v2.navigation.navigateSafely
import app.pribedor.v2.presentation.ext.MultipleEventsCutter
import app.pribedor.v2.presentation.ext.pribedorRoundedContainer
import app.pribedor.v2.presentation.ext.get

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.Direction

/**
 * Length in milliseconds of the arrow rotation tween; the content animation uses
 * EXPANSTION_TRANSITION_DURATION, also 400, so both animations finish together.
 */
const val EXPAND_ANIMATION_DURATION = 400

@Composable
fun NavigationExpandableMenu(
    title: String,
    expandedMenuItems: List<Pair<String, Direction>>,
    navigator: DestinationsNavigator,
    modifier: Modifier = Modifier,
    initiallyExpanded: Boolean = false
) {
    // Titles keep the order of expandedMenuItems, so an index clicked in ExpandableMenu points at
    // the same pair's Direction.
    val titles = expandedMenuItems.map { it.first }
    // Keyed on the list and navigator so this lambda, and the per-item lambdas keyed on it further
    // down, are rebuilt only when these change; position comes from forEachIndexed over titles of
    // this same list, so it stays in range.
    val onNavigate = remember(expandedMenuItems, navigator) {
        { position: Int ->
            navigator.navigateSafely(expandedMenuItems[position].second)
        }
    }

    ExpandableMenu(
        title = title,
        expandedMenuItems = titles,
        onMenuItemClick = onNavigate,
        modifier = modifier,
        initiallyExpanded = initiallyExpanded
    )
}

@Composable
fun ExpandableMenu(
    title: String,
    expandedMenuItems: List<String>,
    onMenuItemClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    initiallyExpanded: Boolean = false
) {
    // Single source of the open state; remember ignores later changes to initiallyExpanded, so
    // that parameter only matters on first composition.
    var expanded by remember { mutableStateOf(initiallyExpanded) }
    val transitionState = remember { MutableTransitionState(expanded).apply { targetState = !expanded } }
    val transition = updateTransition(transitionState = transitionState, label = "")
    val rotation by transition.animateFloat(
        transitionSpec = {
            tween(durationMillis = EXPAND_ANIMATION_DURATION)
        },
        label = ""
    ) {
        // Arrow angle target is 180 degrees while expanded, turning the down-pointing ExpandMore
        // icon upward, and 0 when collapsed.
        if (expanded) 180f else 0f
    }

    // The current indication is captured here and handed to clickable below to draw the press
    // feedback.
    val indication = LocalIndication.current
    // Header click toggles the menu, with repeated clicks filtered by the events cutter
    val expandableContainerModifier = modifier
        .composed {
            // composed gives each use of this modifier its own remembered cutter and interaction
            // source, so the click filtering state survives recomposition.
            val multipleEventsCutter = remember { MultipleEventsCutter.get() }
            val interactionSource = remember { MutableInteractionSource() }
            clickable(
                interactionSource = interactionSource,
                indication = indication,
                enabled = true,
                onClick = {
                    multipleEventsCutter.processEvent {
                        expanded = !expanded
                    }
                }
            )
        }
        .pribedorRoundedContainer(darkMode = pribedorDarkMode)

    // The toggle click sits on the whole card, header and items alike; the header row has no click
    // handler of its own.
    Column(modifier = expandableContainerModifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(if (pribedorDarkMode) darkerGray else Color.White)
                .padding(PribedorSizes.smallPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = title)

            ExpandArrow(rotation)
        }

        // Visibility follows expanded directly, so the items animate in or out each time the card
        // toggles.
        ExpandableContent(
            visible = expanded,
            initialVisibility = expanded
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (pribedorDarkMode) darkerGray else Color.White)
                    .padding(bottom = PribedorSizes.extraSmallPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A divider precedes every item, including the first, separating it from the
                // header; with an empty list no rows or dividers are drawn and only the header
                // shows.
                expandedMenuItems.forEachIndexed { index, menuTitle ->
                    PribedorDivider(thickness = 0.dp)

                    // Remembered per index so each row keeps a stable lambda while onMenuItemClick
                    // is unchanged.
                    val onClick = remember(onMenuItemClick, index) { { onMenuItemClick(index) } }
                    PribedorMenuItem(
                        text = menuTitle,
                        onClick = onClick,
                        modifier = Modifier,
                        shadowColor = Color.Transparent
                    )
                }
            }
        }
    }
}

const val EXPANSTION_TRANSITION_DURATION = 400

@Composable
private fun ExpandableContent(
    visible: Boolean = true,
    initialVisibility: Boolean = false,
    content: @Composable () -> Unit
) {
    // Both transitions are remembered once because their specs never change; enter grows from the
    // top edge while fading from 0.3 alpha to full, and exit shrinks toward the top while fading
    // out.
    val enterTransition = remember {
        expandVertically(animationSpec = tween(EXPANSTION_TRANSITION_DURATION), expandFrom = Alignment.Top) +
                fadeIn(initialAlpha = 0.3f, animationSpec = tween(EXPANSTION_TRANSITION_DURATION))
    }
    val exitTransition = remember {
        shrinkVertically(animationSpec = tween(EXPANSTION_TRANSITION_DURATION), shrinkTowards = Alignment.Top) +
                fadeOut(animationSpec = tween(EXPANSTION_TRANSITION_DURATION))
    }
    AnimatedVisibility(
        visible = visible,
        modifier = Modifier,
        enter = enterTransition,
        exit = exitTransition
    ) {
        // Wrapping in a Column stacks the content's children vertically inside the animated area.
        Column(content = { content() })
    }
}

@Composable
private fun ExpandArrow(
    degrees: Float
) {
    // rotate comes before clip and background, so the rounded background turns together with the
    // icon.
    Icon(
        imageVector = Icons.Default.ExpandMore,
        contentDescription = "",
        modifier = Modifier
            .size(PribedorSizes.iconSize)
            .rotate(degrees)
            .clip(pribedorShapes.large)
            .background(if (pribedorDarkMode) Color.White else inputGrey)
    )
}

@Preview
@Composable
private fun PreviewExpandableMenu() {
    // Previews the collapsed card with no items, so only the header and arrow render.
    PribedorTheme {
        ExpandableMenu(
            title = "Issuing (Expandable)",
            expandedMenuItems = emptyList(),
            onMenuItemClick = {}
        )
    }
}
