/*
 * Draws one calendar event as a clipped row: a colored strip on the start edge, an optional
 * external image, an optional category orb and heart icon, then the event name and, if asked, its
 * start time in white. A null event yields the same row as a placeholder on a creme background
 * with nothing inside, so lists can show loading rows before data arrives. Row and strip colors
 * come from the event through the passed CustomColors. The two preview functions only open the
 * theme.
 */
package app.pribedor.v2.presentation.calendar.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCategory
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.creme
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.category.CategoryOrb
import app.pribedor.v2.presentation.components.extimage.ExternalImage
import app.pribedor.v2.presentation.ext.color
import app.pribedor.v2.presentation.ext.formatStartTime
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.ext.stripColor

/**
 * The default text styles read withStartTime, which is declared earlier and so is already set. For
 * example, withStartTime = true gives labelLarge for the name and labelSmall for the time, while
 * false gives bodyLarge for the name.
 */
@Composable
fun CalendarEventScheduleEntry(
    event: UserCalendarEvent?,
    eventCategory: UserCategory?,
    customColors: CustomColors,
    modifier: Modifier = Modifier,
    withStartTime: Boolean = false,
    withDateIcon: Boolean = true,
    withImage: Boolean = true,
    previewMode: Boolean = false,
    previewImage: Painter? = null,
    iconSize: Dp = PribedorSizes.iconSize,
    imageSize: Dp = 48.dp,
    stripWidth: Dp = 8.dp,
    contentPaddingTop: Dp = PribedorSizes.extraSmallPadding,
    textPaddingStart: Dp = PribedorSizes.smallPadding,
    textStyle: TextStyle = if (withStartTime) pribedorTypography.labelLarge else pribedorTypography.bodyLarge,
    startTimeTextStyle: TextStyle = if (withStartTime) pribedorTypography.labelSmall else pribedorTypography.bodySmall,
    shape: CornerBasedShape = pribedorShapes.medium,
) {
    // The heart icon is tinted white when the shared custom color is pink, and pink otherwise.
    val iconColor = if (customColors.shared == pink) Color.White else pink

    // Without an event there is no palette color to use, so the placeholder row sits on creme.
    val backgroundColor = when {
        event != null -> event.color(customColors)
        else -> creme
    }

    // The placeholder keeps fixed 8dp corners whatever shape the caller passes.
    val placeholderShape = RoundedCornerShape(8.dp)

    // Clipping comes first so the placeholder and the background are both bounded by shape. The
    // placeholder is visible only while event is null.
    Row(
        modifier = modifier
            .clip(shape)
            .placeholder(
                visible = event == null,
                shape = placeholderShape,
            )
            .background(backgroundColor),
        verticalAlignment = Alignment.Top,
    ) {
        // All content depends on a non-null event, so a loading row has no children and takes its
        // size only from the caller's modifier.
        if (event != null) {
            // The empty Column acts as a color bar the full height of the row. Its end corners are
            // set to zero, so it rounds only on the start side along the row's outer corners and
            // meets the content with a square edge.
            Column(
                modifier = Modifier
                    .width(width = stripWidth)
                    .fillMaxHeight()
                    .clip(shape.copy(topEnd = CornerSize(0.dp), bottomEnd = CornerSize(0.dp)))
                    .background(color = event.stripColor(customColors)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {}

            // The image needs both an imageUrl and withImage, and this same pair of checks sets
            // the orb padding below.
            if (event.imageUrl != null && withImage) {
                ExternalImage(
                    event.imageUrl,
                    false,
                    modifier = Modifier
                        .padding(end = PribedorSizes.padding)
                        .width(width = imageSize),
                    contentScale = ContentScale.FillBounds,
                    previewMode = previewMode,
                    previewImage = previewImage,
                )
            }

            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // When an image is shown, the orb gets a small start gap after it. Without one it
                // starts flush at 0dp.
                if (eventCategory != null) {
                    CategoryOrb(
                        modifier = Modifier.padding(
                            start = if (event.imageUrl != null && withImage) PribedorSizes.tinyPadding else 0.dp,
                            end = PribedorSizes.tinyPadding,
                        ),
                        category = eventCategory,
                    )
                }

                // The heart marks date events, and withDateIcon can hide it even then.
                if (event.dateEvent && withDateIcon) {
                    Icon(
                        modifier = Modifier.size(iconSize),
                        imageVector = ImageVector.vectorResource(R.drawable.ic_home_grid_pink_heart),
                        tint = iconColor,
                        contentDescription = null,
                    )
                }

                // The column fills the row height and centers its text, so one or two lines sit in
                // the middle of the row.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(start = textPaddingStart),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The name is kept to one line and cut with an ellipsis, so long names never
                    // change the row height.
                    Text(
                        text = event.name,
                        modifier = Modifier,
                        color = Color.White,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = textStyle,
                    )

                    // The formatted start time appears as a second line only when withStartTime is
                    // true.
                    if (withStartTime) {
                        Text(
                            text = event.formatStartTime(),
                            color = Color.White,
                            style = startTimeTextStyle,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Both previews render the theme with empty content.
 */
@PreviewLightDark
@Composable
private fun PreviewCalendarEventScheduleEntry() = PribedorTheme {
}

@Preview
@Composable
private fun PreviewCalendarEventEntryScheduleLoading() = PribedorTheme {
}
