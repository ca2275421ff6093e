/*
 * Builds a reusable Glance app-widget row: an outer clickable, rounded container holding an inner
 * background row, which lays out from left to right an optional colour strip, an optional tinted
 * icon, an optional checkbox, a title with an optional subtitle, and trailing content supplied by
 * the caller. Every part is switched on or sized through parameters with defaults, so callers pass
 * only what differs. Clicks anywhere on the row fire onClick, while the checkbox is handed its own
 * onChecked action. The three preview functions render a plain row with a delete button, a row
 * with a strip, and a row with a checkbox and subtitle.
 */
package app.pribedor.v2.presentation.widget.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.Action
import androidx.glance.action.action
import androidx.glance.action.clickable
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.preview.ExperimentalGlancePreviewApi
import androidx.glance.preview.Preview
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextDecoration
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider

import app.pribedor.R
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.presentation.components.PribedorSizes

/**
 * Colours are day/night ColorProvider pairs so the row follows the widget's theme. The subtitle
 * needs both showSubtitle set to true and a non-null subtitle; passing only the text keeps it
 * hidden. A null height or width leaves that dimension unconstrained rather than fixing it.
 */
@Composable
fun BaseEntry(
    modifier: GlanceModifier,
    text: String,
    textDecoration: TextDecoration = TextDecoration.None,
    fontSize: TextUnit = 14.sp,
    subtitle: String? = null,
    showSubtitle: Boolean = false,
    subtitleColor: Color = grey,
    height: Dp? = PribedorSizes.genericItemHeight,
    width: Dp? = null,
    onClick: Action,
    backgroundColor: ColorProvider = ColorProvider(day = Color.White, night = darkerGray),
    containerBackgroundColor: ColorProvider = ColorProvider(day = Color.White, night = Color.DarkGray),
    textColor: ColorProvider = ColorProvider(day = Color.Black, night = Color.White),
    showCheckbox: Boolean = false,
    checkboxColor: Color = pink,
    checkboxSize: Dp = 24.dp,
    checkboxValue: Boolean = false,
    onChecked: Action = action { },
    showStrip: Boolean = false,
    stripWidth: Dp = 10.dp,
    stripColor: Color = pink,
    contentVerticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    iconResId: Int? = null,
    endContent: @Composable () -> Unit = { }
) {
    // The caller's modifier comes first and the row's own sizing, background, rounding and click
    // handling are chained after it. A null width or height contributes a plain GlanceModifier,
    // which adds nothing to the chain.
    val finalModifier = modifier
        .fillMaxWidth()
        .then(
            if (width != null) GlanceModifier.width(width) else GlanceModifier
        )
        .then(
            if (height != null) GlanceModifier.height(height) else GlanceModifier
        )
        .background(containerBackgroundColor)
        .cornerRadius(PribedorSizes.mediumShape)
        .clickable(onClick = onClick)

    // The outer row always centres its child vertically; contentVerticalAlignment affects only the
    // inner row below.
    Row(
        modifier = finalModifier,
        horizontalAlignment = Alignment.Horizontal.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This row fills the outer one and paints backgroundColor over it, so backgroundColor and
        // containerBackgroundColor can differ between the two layers.
        Row(
            modifier = GlanceModifier
                .background(backgroundColor)
                .fillMaxWidth()
                .fillMaxHeight(),
            horizontalAlignment = Alignment.Horizontal.Start,
            verticalAlignment = contentVerticalAlignment
        ) {
            // Strip (optional)
            if (showStrip) {
                // An empty box whose only job is to show stripColor over the full row height at a
                // fixed stripWidth, such as the default of 10dp.
                Box(
                    modifier = GlanceModifier
                        .fillMaxHeight()
                        .width(stripWidth)
                        .background(stripColor)
                ) { }
            }

            // The icon is tinted grey in both themes whatever textColor is, and its null content
            // description gives it no spoken label.
            iconResId?.let { iconId ->
                Image(
                    provider = ImageProvider(iconId),
                    contentDescription = null,
                    modifier = GlanceModifier
                        .padding(vertical = PribedorSizes.smallPadding)
                        .padding(start = PribedorSizes.smallPadding),
                    colorFilter = ColorFilter.tint(ColorProvider(day = grey, night = grey))
                )
            }

            // Optional Checkbox
            if (showCheckbox) {
                Column(
                    modifier = GlanceModifier
                        .padding(start = PribedorSizes.smallPadding)
                ) {
                    // The checkbox gets onChecked rather than onClick, so toggling and opening the
                    // row can trigger different actions; by default onChecked is an empty action.
                    PribedorCheckbox(
                        background = checkboxColor,
                        size = checkboxSize,
                        checked = checkboxValue,
                        onChecked = onChecked
                    )
                }
            }

            // Main Content
            Row(
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .padding(start = PribedorSizes.smallPadding),
                horizontalAlignment = Alignment.Horizontal.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // defaultWeight lets the text column take all width left over, pushing the
                // endContent row to the right edge.
                Column(
                    modifier = GlanceModifier.defaultWeight()
                ) {
                    Text(
                        text = text,
                        style = TextStyle(
                            color = textColor,
                            fontSize = fontSize,
                            fontWeight = FontWeight.Medium,
                            textDecoration = textDecoration
                        )
                    )
                    // Subtitle (optional)
                    if (showSubtitle && subtitle != null) {
                        // The subtitle has a fixed 10sp size and uses the same subtitleColor by
                        // day and by night.
                        Text(
                            text = subtitle,
                            style = TextStyle(
                                color = ColorProvider(day = subtitleColor, night = subtitleColor),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Normal,
                            )
                        )
                    }
                }
                // End content
                Row(
                    modifier = GlanceModifier.padding(end = PribedorSizes.smallPadding),
                    horizontalAlignment = Alignment.Horizontal.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Because the slot is called inside a Row, several elements emitted by
                    // endContent line up horizontally and are vertically centred.
                    endContent()
                }
            }
        }
    }
}

/**
 * Each preview wraps the row in GlanceTheme so the day/night ColorProvider values can resolve.
 */
@OptIn(ExperimentalGlancePreviewApi::class)
@Preview
@Composable
fun PreviewBaseEntry() {
    GlanceTheme {
        // A subtitle is passed but showSubtitle keeps its default of false, so only the title is
        // drawn; the trailing lambda fills endContent.
        BaseEntry(
            modifier = GlanceModifier,
            text = "Sample Text",
            subtitle = "x in x Days",
            height = PribedorSizes.genericItemHeight,
            onClick = action { },
            backgroundColor = ColorProvider(day = Color.White, night = Color.Black),
            showStrip = false,
            textColor = ColorProvider(day = Color.Black, night = Color.White),
            showCheckbox = false
        ) {
            // A delete icon button as the trailing element, with an empty action so the preview
            // does nothing when clicked.
            PribedorIconButton(resourceId = R.drawable.baseline_delete_24, action = action { })
        }
    }
}

@OptIn(ExperimentalGlancePreviewApi::class)
@Preview
@Composable
fun PreviewBaseEntryEvents() {
    GlanceTheme {
        // No trailing lambda is given, so endContent stays empty and the strip is the only extra
        // element shown.
        BaseEntry(
            modifier = GlanceModifier,
            text = "Sample Text",
            subtitle = "x in x Days",
            height = PribedorSizes.genericItemHeight,
            onClick = action { },
            backgroundColor = ColorProvider(day = Color.White, night = Color.Black),
            showStrip = true,
            stripColor = pink,
            stripWidth = 10.dp,
            textColor = ColorProvider(day = Color.Black, night = Color.White),
            showCheckbox = false
        )
    }
}

@OptIn(ExperimentalGlancePreviewApi::class)
@Preview
@Composable
fun PreviewBaseEntryTodos() {
    GlanceTheme {
        // Setting showSubtitle together with a subtitle makes the second line appear, and
        // checkboxValue true renders the checkbox as checked.
        BaseEntry(
            modifier = GlanceModifier,
            text = "Sample Text",
            subtitle = "x in x Days",
            showSubtitle = true,
            showCheckbox = true,
            checkboxColor = pink,
            checkboxValue = true,
            height = PribedorSizes.genericItemHeight,
            onClick = action { },
            backgroundColor = ColorProvider(day = Color.White, night = Color.Black),
            showStrip = false,
            textColor = ColorProvider(day = Color.Black, night = Color.White)
        ) {
            PribedorIconButton(resourceId = R.drawable.baseline_delete_24, action = action { })
        }
    }
}
