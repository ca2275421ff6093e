/*
 * Renders the header row of a home screen section, with the title on the left and an optional
 * "view more" text button on the right. The title is the section's own title, except for schedule
 * sections, which show today's date with its day of week instead. While placeholders is true, the
 * title is drawn under a placeholder shape and the button is left out. The preview builds a
 * generic list section that has a button.
 */
package app.pribedor.v2.presentation.home.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.network.api.model.HomeScreenSection
import app.pribedor.network.api.model.HomeScreenSectionType
import app.pribedor.network.api.model.NavigationButton
import app.pribedor.network.api.model.NavigationButtonType
import app.pribedor.network.api.model.ScreenId
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.ext.withDateAndDayOfWeek

import java.time.LocalDate

@Composable
fun SectionHeader(
    section: HomeScreenSection,
    onViewMoreClicked: () -> Unit,
    modifier: Modifier = Modifier,
    headerTextStyle: TextStyle = pribedorTypography.displayMedium,
    placeholders: Boolean
) {
    // A null title becomes an empty string, so the Text is still laid out and can carry the
    // placeholder.
    fun getSectionTitle(section: HomeScreenSection): String =
        when (section.sectionType) {
            // Reads the current date on every recomposition, so any title sent with a
            // SCHEDULE_VIEW section is ignored.
            HomeScreenSectionType.SCHEDULE_VIEW -> LocalDate.now().withDateAndDayOfWeek()
            else -> section.title.orEmpty()
        }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // This 8.dp rounded shape sets only the corners of the placeholder box drawn over the
        // title.
        val shape: Shape = RoundedCornerShape(8.dp)
        Text(
            modifier = Modifier.placeholder(
                placeholders,
                shape
            ),
            text = getSectionTitle(section),
            style = headerTextStyle,
            color = pribedorColors.onSecondary
        )
        // The date planner is not reachable through the "view more" button here
        if (section.viewMoreButton != null && !placeholders && section.viewMoreButton.navigateToScreenId != ScreenId.DATE_PLANNER) {
            // If the button has no text of its own, the label falls back to the view_more string
            // resource.
            PribedorTextButton(
                modifier = Modifier.offset(x = PribedorSizes.smallPadding),
                onClick = onViewMoreClicked,
                text = section.viewMoreButton.text ?: stringResource(R.string.view_more)
            )
        }
    }
}

@PreviewLightDark
@PreviewScreenSizes
@Composable
private fun PreviewSectionHeader() {
    val viewMoreButton = NavigationButton(
        type = NavigationButtonType.NAVIGATE_TO_ENTITY,
        text = "View more"
    )
    // Placeholders are off and the button is non-null, so the preview shows both the title and the
    // button.
    val section = HomeScreenSection(
        sectionType = HomeScreenSectionType.GENERIC_LIST,
        propertyEntries = listOf(),
        title = "Section title",
        viewMoreButton = viewMoreButton
    )
    SectionHeader(
        section = section,
        onViewMoreClicked = {},
        placeholders = false
    )
}
