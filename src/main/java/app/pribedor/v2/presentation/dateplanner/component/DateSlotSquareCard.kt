/*
 * Renders a square home-screen tile for a date slot. Tapping the tile passes the slot's start date
 * to the caller. DateSlotSquareCard builds the outer box and a click handler, then always
 * delegates its content to EmptyDateSlotSquare. That composable draws a dotted-border tile holding
 * the slot type's icon, a formatted date range and a plus icon. formatDateRange chooses between a
 * one-line date and a two-line range.
 */
package app.pribedor.v2.presentation.dateplanner.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import app.pribedor.network.api.model.DateSlot
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.DottedBorderTile
import app.pribedor.v2.presentation.ext.color
import app.pribedor.v2.presentation.ext.iconId
import app.pribedor.v2.presentation.ext.withMonthName
import app.pribedor.v2.presentation.ext.shadow

import java.time.LocalDate
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.presentation.previewstubs.DateSlotStubs

/**
 * Shows an empty-slot stub and a filled-slot stub side by side, each given an equal share of the
 * Row's width through weight(1f).
 */
@Composable
@Preview
private fun PreviewDateSlotSquareCard() {
    PribedorTheme {
        Row {
            DateSlotSquareCard(
                slot = DateSlotStubs.emptyDateNightSlot,
                modifier = Modifier.weight(1f),
                customColors = defaultCustomColors,
                onPlanClick = {},
            )

            DateSlotSquareCard(
                slot = DateSlotStubs.filledDateSlot,
                modifier = Modifier.weight(1f),
                customColors = defaultCustomColors,
                onPlanClick = {},
            )
        }
    }
}

@Composable
fun DateSlotSquareCard(
    slot: DateSlot?,
    customColors: CustomColors,
    modifier: Modifier = Modifier,
    onPlanClick: (LocalDate) -> Unit
) {
    // The caller's modifier is applied first, then size() gives equal width and height to make the
    // tile square. clip() comes before background() so the colour fill gets the rounded corners of
    // the medium shape.
    Box(
        modifier = modifier
            .size(PribedorSizes.homeScreenTileHeight)
            .clip(pribedorShapes.medium)
            .background(if (pribedorDarkMode) darkerGray else Color.White)
            .shadow(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The lambda is remembered with slot and onPlanClick as keys, so it is rebuilt only when
        // one of them changes. When the slot is null, the click does nothing.
        val onClick: () -> Unit = remember(slot, onPlanClick) {
            { slot?.startDate?.let { onPlanClick(it) } }
        }

        // Both filled and empty slots are drawn through this same tile.
        EmptyDateSlotSquare(slot, customColors, onClick)
    }
}

@Composable
private fun EmptyDateSlotSquare(slot: DateSlot?, customColors: CustomColors, onClick: () -> Unit) {
    DottedBorderTile(
        modifier = Modifier
            .fillMaxSize()
            .background(pribedorColors.background),
        onClick = onClick,
    ) {
        Column(
            modifier = Modifier.fillMaxSize().padding(PribedorSizes.padding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null slot leaves the tile as a bare dotted border with no icon or text inside.
            slot?.let { dateSlot ->
                Icon(
                    painter = painterResource(dateSlot.type.iconId()),
                    contentDescription = null,
                    modifier = Modifier.size(PribedorSizes.largeIconSize),
                    tint = dateSlot.type.color(customColors),
                )

                Column (
                    modifier = Modifier.padding(top = PribedorSizes.smallPadding),
                    verticalArrangement = Arrangement.spacedBy(PribedorSizes.extraSmallPadding),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // maxLines = 2 fits the longest output of formatDateRange, which breaks a
                    // range onto a second line.
                    Text(
                        text = formatDateRange(startDate = dateSlot.startDate, endDate = dateSlot.endDate),
                        color = grey,
                        style = pribedorTypography.bodyMedium,
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                    )

                    // A grey plus icon sits below the date text, under the same small spacing as
                    // the text.
                    Icon(
                        imageVector = Icons.Default.Add,
                        contentDescription = null,
                        modifier = Modifier.size(PribedorSizes.iconSize),
                        tint = grey,
                    )
                }
            }
        }
    }
}

// A single date, or a two-line range when the end date differs from the start date.
@Composable
private fun formatDateRange(startDate: LocalDate, endDate: LocalDate?): String {
    // If the end date is null, or equal to the start date, a single date is shown. Any other end
    // date gives the start date followed by " - ", a line break, and the end date.
    return if (endDate != null && startDate != endDate) {
        "${startDate.withMonthName()} - \n${endDate.withMonthName()}"
    } else {
        "${startDate.withMonthName()}"
    }
}
