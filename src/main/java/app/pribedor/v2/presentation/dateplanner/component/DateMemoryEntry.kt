/*
 * Renders one past date as a tappable rounded card. The left side shows a remote thumbnail or a
 * placeholder icon, and the right side shows the formatted start time, the event name and a memory
 * text. DateMemoryEntry keeps no state of its own: it reads only the given UserCalendarEvent and
 * theme values, and passes taps to the optional callback. Three private previews draw the card
 * from a stub event in light and dark themes.
 */
package app.pribedor.v2.presentation.dateplanner.component

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import app.pribedor.R
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.ext.formatDateMemory
import app.pribedor.v2.presentation.previewstubs.CalendarEventStubs
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * Shows a single memory card. The caller's modifier is extended rather than replaced, so outside
 * sizing still applies. The background switches between darkerGray and white by reading
 * pribedorDarkMode.
 */
@Composable
fun DateMemoryEntry(
    event: UserCalendarEvent,
    modifier: Modifier = Modifier,
    onTap: (() -> Unit)? = null,
) {
    val entryShape = RoundedCornerShape(PribedorSizes.mediumShape)
    // Modifier order matters here. Padding comes before clip and background, so the horizontal
    // inset stays outside the rounded card. Clickable comes after clip, so the ripple and touch
    // area follow the rounded shape and exclude that inset.
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(horizontal = PribedorSizes.padding)
                .clip(entryShape)
                .background(if (pribedorDarkMode) darkerGray else Color.White)
                .clickable {
                    // With no onTap the card still reacts to touch with a ripple, but the tap does
                    // nothing.
                    onTap?.invoke()
                },
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(PribedorSizes.smallPadding),
            horizontalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
            verticalAlignment = Alignment.Top,
        ) {
            // The imageUrl null check decides between loading the remote image and drawing the
            // placeholder. Both branches use the same size and corner shape, so the text column
            // starts at the same x position either way.
            if (event.imageUrl != null) {
                // The context is read only in this branch because ImageRequest.Builder needs it to
                // build the Coil request.
                val context = LocalContext.current

                // Crop scales the image to fill the whole square and trims any overflow, so wide
                // and tall pictures both show up as the same thumbnail.
                AsyncImage(
                    model =
                        ImageRequest
                            .Builder(context)
                            .data(event.imageUrl)
                            .crossfade(true)
                            .build(),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .size(PribedorSizes.mediumImageSize)
                            .clip(RoundedCornerShape(PribedorSizes.mediumShape)),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // The placeholder keeps the thumbnail's footprint when there is no image URL.
                Box(
                    modifier =
                        Modifier
                            .size(PribedorSizes.mediumImageSize)
                            .clip(RoundedCornerShape(PribedorSizes.mediumShape))
                            .background(pribedorColors.background),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        modifier = Modifier.size(PribedorSizes.iconSize),
                        imageVector = Icons.Default.DateRange,
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        contentDescription = null,
                    )
                }
            }

            // weight(1f) gives the text column all the row width left after the thumbnail. The
            // fixed height ties it to the thumbnail size, so longer text does not make the card
            // taller.
            Column(
                modifier =
                    Modifier
                        .weight(1f)
                        .height(PribedorSizes.mediumImageSize),
                verticalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
                horizontalAlignment = Alignment.Start,
            ) {
                // Only startTime is shown; endTime is not read anywhere in this card.
                Text(
                    text = event.startTime.formatDateMemory(),
                    color = grey,
                    style = MaterialTheme.typography.bodySmall,
                )
                // The name is limited to one ellipsized line, which leaves vertical room for up to
                // three description lines.
                Text(
                    text = event.name,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // Copying the property into a local lets Kotlin smart-cast it to non-null inside
                // the if branch.
                val memoryDescription = event.memoryDescription
                if (memoryDescription != null) {
                    Text(
                        text = memoryDescription,
                        color = grey,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                } else {
                    // Without a description, show one of the default texts picked at random
                    Text(
                        text =
                            listOf(
                                stringResource(R.string.default_memory_description_1),
                                stringResource(R.string.default_memory_description_2),
                                stringResource(R.string.default_memory_description_3),
                                stringResource(R.string.default_memory_description_4),
                                stringResource(R.string.default_memory_description_5),
                                stringResource(R.string.default_memory_description_6),
                                stringResource(R.string.default_memory_description_7),
                                stringResource(R.string.default_memory_description_8),
                            ).random(),
                        color = grey,
                        maxLines = 3,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
        }
    }
}

/**
 * Shared preview body, drawn at several screen sizes and in the dark theme by default. The stub
 * sets imageUrl to null, so only the placeholder branch is shown. Start and end are the same
 * instant.
 */
@PreviewScreenSizes
@Composable
private fun PreviewDateMemoryEntry(darkTheme: Boolean = true) {
    PribedorTheme(
        darkTheme = darkTheme,
    ) {
        DateMemoryEntry(
            event =
                CalendarEventStubs.soulBar.copy(
                    name = "Zum Straßenfest",
                    memoryDescription = "Ein wunderschöner langer Text der Details und Erinnerungen an das Datum zusammenfasst.",
                    imageUrl = null,
                    startTime = LocalDate.of(2024, 12, 12).atTime(15, 0).atOffset(ZoneOffset.UTC),
                    endTime = LocalDate.of(2024, 12, 12).atTime(15, 0).atOffset(ZoneOffset.UTC),
                ),
        )
    }
}

@Preview(
    name = "Light Mode",
    group = "Memory Entry",
)
@Composable
private fun PreviewDateMemoryEntryLightMode() {
    // Passes false to draw the light theme.
    PreviewDateMemoryEntry(false)
}

@Preview(
    name = "Dark Mode",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    group = "Memory Entry",
)
@Composable
private fun PreviewDateMemoryEntryDarkMode() {
    // Relies on the default darkTheme of true, and the Preview's night uiMode matches it.
    PreviewDateMemoryEntry()
}
