package app.pribedor.v2.presentation.calendar.mutate

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import app.pribedor.R
import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.User
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.data.model.user.partnerName
import app.pribedor.v2.presentation.components.PribedorInputField
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.PribedorTextField
import app.pribedor.v2.presentation.components.userslider.PribedorUserSlider
import app.pribedor.v2.presentation.components.userslider.UserSliderValue
import app.pribedor.v2.presentation.ext.toOwnerType
import app.pribedor.v2.presentation.ext.toSliderValue
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
private fun EventNameField(value: String, onChange: (String) -> Unit, focusManager: FocusManager) {
    PribedorTextField(
        value = value,
        onValueChange = onChange,
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = PribedorSizes.padding),
        label = stringResource(R.string.event_name),
        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
        keyboardActions = remember(focusManager) {
            // Keyed on focusManager so the action is rebuilt only when the manager changes; Done
            // clears focus rather than moving to another field.
            KeyboardActions(onDone = { focusManager.clearFocus() })
        }
    )
}

@Composable
private fun UserSliderSection(user: User?, event: CalendarEvent, setEvent: (CalendarEvent) -> Unit, navigator: DestinationsNavigator, previewMode: Boolean) {
    // Each slider change replaces the owner type and sets openUpdateDatePicker only when Us is
    // picked, so any other choice clears it.
    PribedorUserSlider(
        value = event.toSliderValue(),
        onValueChange = { userSliderValue ->
            setEvent(
                event.copy(
                    ownerType = userSliderValue.toOwnerType(),
                    openUpdateDatePicker = userSliderValue == UserSliderValue.Us
                )
            )
        },
        modifier = Modifier.padding(bottom = PribedorSizes.padding),
        // Date events are always shared; without a partner only "Me" and "Us" are offered
        userTypes = if (event.dateEvent) {
            listOf(UserSliderValue.Us)
        } else {
            // A null user still gets all three options; Partner is dropped only when a loaded user
            // has no partner.
            if (user == null || user.partner != null) {
                listOf<UserSliderValue>(UserSliderValue.Me, UserSliderValue.Partner, UserSliderValue.Us)
            } else listOf<UserSliderValue>(
                UserSliderValue.Me,
                UserSliderValue.Us
            )
        },
        navController = navigator,
        isConnected = previewMode,
        partner = if (user != null) user.partnerName() else null
    )
}

/**
 * Shows the event location, or a placeholder when it is null.
 */
@Composable
private fun LocationSection(event: CalendarEvent, navigator: DestinationsNavigator) {
    PribedorInputField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = PribedorSizes.padding)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                // Indication is null, so a tap shows no ripple; a tap anywhere on the field opens
                // the map with the current event.
                navigator.navigate(MapDestination(event))
            },
        contentPadding = PaddingValues(PribedorSizes.padding),
        content = {
            Text(
                text = event.location ?: "Location...",
                color = if (event.location != null) {
                        // A set location takes the theme's text colour, while the placeholder
                        // stays grey.
                        if (pribedorDarkMode) Color.White else Color.Black
                    } else grey
            )
        }
    )
}
