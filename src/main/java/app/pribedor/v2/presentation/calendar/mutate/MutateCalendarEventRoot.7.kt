package app.pribedor.v2.presentation.calendar.mutate

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.UserCategory
import app.pribedor.v2.presentation.components.PribedorChevronInputField
import app.pribedor.v2.presentation.components.PribedorRecurrenceSection
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.PribedorSwitch
import app.pribedor.v2.presentation.components.category.CategoryView
import app.pribedor.v2.presentation.components.feature.WithFeatureToggle
import com.ramcosta.composedestinations.generated.destinations.EventCategoryDestination
import com.ramcosta.composedestinations.generated.destinations.EventCustomRecurrenceRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * The switch never changes the event itself; each toggle hands the caller a copy with only
 * dateEvent changed.
 */
@Composable
private fun DateEventSwitchSection(event: CalendarEvent, setEvent: (CalendarEvent) -> Unit) {
    PribedorSwitch(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = PribedorSizes.padding),
        contentPadding = PaddingValues(
            horizontal = PribedorSizes.padding,
            vertical = 0.dp
        ),
        checked = event.dateEvent,
        onCheckedChange = { checked ->
            setEvent(event.copy(dateEvent = checked))
        },
        text = stringResource(R.string.this_is_a_date)
    )
}

@Composable
private fun CategorySection(category: UserCategory, navigator: DestinationsNavigator, previewMode: Boolean) {
    // The field is built once as a lambda so the preview branch and the toggled branch show the
    // same UI.
    val content: @Composable () -> Unit = {
        PribedorChevronInputField(
            modifier = Modifier.padding(bottom = PribedorSizes.padding),
            contentPadding =
            PaddingValues(
                horizontal = PribedorSizes.padding,
                vertical = PribedorSizes.smallPadding
            ),
            onClick = { navigator.navigate(EventCategoryDestination) },
            label = stringResource(R.string.tag)
        ) {
            CategoryView(category)
        }
    }
    // In preview mode the feature toggle is bypassed.
    if (previewMode) {
        content()
    } else {
        // Outside preview, the category field appears only if WithFeatureToggle runs this block
        // for the named flag.
        WithFeatureToggle(featureName = "ANDROID_MODIFY_EVENT_CATEGORY") {
            content()
        }
    }
}

@Composable
private fun RecurrenceSection(
    event: CalendarEvent,
    setEvent: (CalendarEvent) -> Unit,
    navigator: DestinationsNavigator,
    previewMode: Boolean
) {
    // One lambda is shared by both branches, as in CategorySection.
    val content: @Composable () -> Unit = {
        PribedorRecurrenceSection(
            modifier = Modifier.padding(bottom = PribedorSizes.padding),
            rule = event.recurringRule,
            onEditCustom = { navigator.navigate(EventCustomRecurrenceRootDestination) },
            onUpdateRule = { rule ->
                setEvent(event.copy(recurringRule = rule))
            }
        )
    }
    // In preview mode the feature toggle is bypassed.
    if (previewMode) {
        content()
    } else {
        // The flag name differs from the category one, so recurrence editing and category editing
        // are gated separately.
        WithFeatureToggle(featureName = "ANDROID_MODIFY_RECURRING_EVENT_RULE") {
            content()
        }
    }
}
