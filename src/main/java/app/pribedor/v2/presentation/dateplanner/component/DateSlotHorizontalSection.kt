/*
 * Renders a titled, horizontally scrolling row of date-slot cards with an optional header action,
 * plus previews of it. The public composable stacks a section header above a LazyRow that builds
 * one card per slot and passes the plan callback to each card unchanged. The placeholders flag
 * keeps an empty section on screen and masks every card with a rounded placeholder. Four previews
 * call one shared helper for each light/dark and placeholder combination.
 */
package app.pribedor.v2.presentation.dateplanner.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.network.api.model.DateSlot
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.presentation.components.PribedorSection
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.previewstubs.DateSlotStubs

import java.time.LocalDate

@Composable
fun DateSlotHorizontalSection(
	modifier: Modifier = Modifier,
	title: String,
	actionTitle: String? = null,
	slots: List<DateSlot>,
	placeholders: Boolean,
	customColors: CustomColors,
	onPlanClick: (date: LocalDate) -> Unit,
	onActionTap: () -> Unit,
) {
	// With no slots the section draws nothing unless placeholders are requested; with placeholders
	// and an empty list, the header still shows above a row with no cards.
	if (slots.isEmpty() && !placeholders) return

	Column(
		modifier = modifier
			.fillMaxWidth(),
		verticalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
		horizontalAlignment = Alignment.Start
	) {
		// The action shows only when a title is given and at least one slot exists, so a loading
		// state with no slots offers no action.
		PribedorSection(
			title = title,
			actionText = actionTitle ?: "",
			showAction = actionTitle != null && slots.isNotEmpty(),
			placeholders = placeholders,
			onActionClick = onActionTap
		)
		// The minimum height keeps the row at tile height even when it holds no cards, so the
		// layout does not jump once slots arrive.
		LazyRow(
			modifier = Modifier
				.fillMaxWidth()
				.heightIn(min = PribedorSizes.homeScreenTileHeight),
			contentPadding = PaddingValues(horizontal = PribedorSizes.padding),
			horizontalArrangement = Arrangement.spacedBy(PribedorSizes.padding),
		) {
			// Cards follow list order; each card gets the placeholder mask with 8dp corners
			// whenever placeholders is true.
			items(slots) {
				DateSlotSquareCard(
					modifier = Modifier.placeholder(
						placeholders,
						RoundedCornerShape(8.dp)
					),
					slot = it,
					customColors = customColors,
					onPlanClick = onPlanClick
				)
			}
		}
	}
}

/**
 * Shared preview body: its four stub slots make the list non-empty, so the header action is
 * visible in every preview.
 */
@Composable
private fun PreviewDateSlotHorizontalSection(
	useDarkMode: Boolean,
	placeholders: Boolean,
) {
	PribedorTheme(darkTheme = useDarkMode) {
		Column(
			modifier = Modifier.padding(vertical = PribedorSizes.padding),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
			DateSlotHorizontalSection(
				title = stringResource(R.string.plan_next_date),
				actionTitle = stringResource(R.string.see_all),
				slots = listOf(
					DateSlotStubs.emptyDateNightSlot,
					DateSlotStubs.emptyAnniversarySlot,
					DateSlotStubs.emptyBirthdaySlot,
					DateSlotStubs.emptyPartnersBirthdaySlot
				),
				placeholders = placeholders,
				customColors = defaultCustomColors,
				onPlanClick = {},
				onActionTap = {}
			)
		}
	}
}

@Composable
@Preview
private fun PreviewDateSlotHorizontalSectionLightMode() {
	PreviewDateSlotHorizontalSection(
		useDarkMode = false,
		placeholders = false
	)
}

@Composable
@Preview
private fun PreviewDateSlotHorizontalSectionDarkMode() {
	PreviewDateSlotHorizontalSection(
		useDarkMode = true,
		placeholders = false
	)
}

@Composable
@Preview
private fun PreviewDateSlotHorizontalSectionPlaceholdersLightMode() {
	PreviewDateSlotHorizontalSection(
		useDarkMode = false,
		placeholders = true
	)
}

/**
 * Dark theme with placeholders, the last of the four combinations.
 */
@Composable
@Preview
private fun PreviewDateSlotHorizontalSectionPlaceholdersDarkMode() {
	PreviewDateSlotHorizontalSection(
		useDarkMode = true,
		placeholders = true
	)
}
