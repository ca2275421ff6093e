/*
 * Draws a home-screen card for a calendar event: an image strip with a day-and-month badge on the
 * left, and the event name, start time and optional location on the right. CalendarEventTile sizes
 * the card from PribedorSizes.homeScreenTileHeight and passes the placeholders flag to
 * ExternalImage and EventDetails. In placeholder mode the background animates to white, the heart
 * and badge are hidden, the text gets the placeholder modifier and clicks are ignored. DayMonthBox
 * draws the badge from the same OffsetDateTime that EventDetails formats.
 */
package app.pribedor.v2.presentation.home.tile

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.blue
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.lightGrey
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.extimage.ExternalImage
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.ext.shadow
import app.pribedor.v2.presentation.ext.shortMonthName
import app.pribedor.v2.presentation.ext.withDayOfWeek
import java.time.OffsetDateTime

@Composable
fun CalendarEventTile(
    eventName: String,
    eventLocation: String?,
    eventStartTime: OffsetDateTime,
    imageUrl: String,
    onClick: () -> Unit,
    placeholders: Boolean,
) {
    // Held in remember, so the flag survives recomposition. onClick runs synchronously between
    // setting it to true and back to false, so it is true only while onClick is executing.
    var disabled by remember { mutableStateOf(false) }
    val tileHeight = PribedorSizes.homeScreenTileHeight
    // Width is height times about 4/3. For example, a 120dp tile height gives a width of about
    // 160dp.
    val tileWidth = tileHeight * 1.3333334f
    // Animates the background instead of switching it at once when placeholders changes: white
    // while loading, blue once content is real.
    val backgroundColor by animateColorAsState(if (placeholders) Color.White else blue)

    // Modifier order matters here. The shadow comes before clip so it is not cut off by the
    // rounded shape. Clip comes before background so the fill follows the rounded corners. The
    // clickable area is also bounded by the clip.
    Column(
        modifier =
            Modifier
                .shadow()
                .height(tileHeight)
                .width(tileWidth)
                .clip(pribedorShapes.medium)
                .background(backgroundColor)
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                ) {
                    // Ignore clicks while a click is being handled or placeholders are shown
                    if (!disabled && !placeholders) {
                        disabled = true
                        onClick()
                        disabled = false
                    }
                },
    ) {
        Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) {
            // The image column takes 40% of the tile width. With a 160dp width that is 64dp, and
            // the image fills all of it.
            Box(
                modifier = Modifier.width(tileWidth * 0.4f).fillMaxHeight(),
                contentAlignment = Alignment.TopStart,
            ) {
                ExternalImage(imageUrl = imageUrl, placeholders = placeholders, modifier = Modifier.fillMaxSize())
                // The date badge is shown only once real content is there. It sits in the
                // bottom-right corner of the image column, inset by 16dp.
                if (!placeholders) {
                    DayMonthBox(
                        eventStartTime = eventStartTime,
                        modifier = Modifier.align(Alignment.BottomEnd).padding(end = 16.dp, bottom = 16.dp),
                    )
                }
            }
            // weight(1f) gives the details column all the width the image column leaves over,
            // minus its horizontal padding.
            EventDetails(
                eventName = eventName,
                eventStartTime = eventStartTime,
                eventLocation = eventLocation,
                modifier =
                    Modifier
                        .padding(horizontal = PribedorSizes.padding)
                        .fillMaxHeight()
                        .weight(1f),
                placeholders = placeholders,
            )
        }
    }
}

/**
 * Lays out the text column, centred vertically. In placeholder mode the heart icon is left out,
 * and each text or icon is wrapped by the placeholder modifier with 8dp rounded corners.
 */
@Composable
fun EventDetails(
    eventName: String,
    eventStartTime: OffsetDateTime,
    eventLocation: String?,
    modifier: Modifier,
    placeholders: Boolean,
) {
    Column(modifier, verticalArrangement = Arrangement.Center) {
        // Spacing is added only in placeholder mode, so the placeholder shapes do not merge into
        // one block. Real content is stacked with no gaps.
        Column(verticalArrangement = Arrangement.spacedBy(if (placeholders) PribedorSizes.extraSmallPadding else 0.dp)) {
            if (!placeholders) {
                // offset moves the heart left and down by smallPadding without changing its
                // measured size, so the text below does not move.
                Image(
                    painter = painterResource(id = R.drawable.ic_home_grid_pink_heart),
                    contentDescription = "Heart",
                    modifier =
                        Modifier
                            .size(PribedorSizes.logoSize)
                            .offset(x = -PribedorSizes.smallPadding, y = PribedorSizes.smallPadding),
                    colorFilter = ColorFilter.tint(pink),
                )
            }
            Text(
                text = eventName,
                style = pribedorTypography.displaySmall,
                color = Color.White,
                maxLines = 2,
                modifier = Modifier.placeholder(placeholders, RoundedCornerShape(8.dp)),
            )
            // withDayOfWeek is given the composition's Context, so the formatted start time
            // depends on the current configuration.
            Text(
                text = eventStartTime.withDayOfWeek(LocalContext.current),
                style = pribedorTypography.bodySmall,
                color = Color.White,
                maxLines = 1,
                modifier = Modifier.placeholder(placeholders, RoundedCornerShape(8.dp)),
            )
            // A null location removes the whole row, even in placeholder mode, so no placeholder
            // is drawn for it. Any non-null string, including an empty one, keeps the icon.
            if (eventLocation != null) {
                Row(verticalAlignment = Alignment.Top) {
                    Icon(
                        imageVector = Icons.Default.Place,
                        contentDescription = "Location",
                        modifier =
                            Modifier
                                .size(PribedorSizes.smallIconSize)
                                .padding(end = PribedorSizes.extraSmallPadding)
                                .placeholder(placeholders, RoundedCornerShape(8.dp)),
                        tint = lightGrey,
                    )
                    Text(
                        text = eventLocation,
                        style = pribedorTypography.bodySmall,
                        color = lightGrey,
                        maxLines = 1,
                        modifier =
                            Modifier
                                .placeholder(placeholders, RoundedCornerShape(8.dp)),
                    )
                }
            }
        }
    }
}

/**
 * Draws a small blue badge with the day of the month above the short month name. dayOfMonth is not
 * zero-padded, so the 5th shows "5".
 */
@Composable
fun DayMonthBox(
    eventStartTime: OffsetDateTime,
    modifier: Modifier,
) {
    Box(
        modifier
            .clip(pribedorShapes.small)
            .background(blue)
            .padding(horizontal = PribedorSizes.smallPadding, vertical = PribedorSizes.extraSmallPadding),
    ) {
        Column(verticalArrangement = Arrangement.Center) {
            Text(
                text = eventStartTime.dayOfMonth.toString(),
                color = Color.White,
                style = pribedorTypography.displayMedium,
            )
            // Kotlin's uppercase() is locale-invariant, so the month abbreviation is upper-cased
            // the same way on every device locale.
            Text(
                text = eventStartTime.shortMonthName().uppercase(),
                color = Color.White,
                style = pribedorTypography.bodySmall,
            )
        }
    }
}

/**
 * Renders the theme with a black full-screen Surface and a centred Box for studio preview.
 */
@Preview
@Composable
private fun PreviewCalendarEventTile() {
    PribedorTheme {
        Surface(color = Color.Black, modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            }
        }
    }
}
