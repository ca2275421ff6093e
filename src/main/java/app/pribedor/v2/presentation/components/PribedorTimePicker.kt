/*
 * Shows a time as a grey field that toggles a dialog with a Material 3 clock picker when tapped.
 * The picker state starts from the hour and minute of value and the device's 12/24-hour setting.
 * Confirming builds a LocalTime from the picker, passes it to onChange and closes the dialog.
 * Cancelling only closes it. The field always shows the caller's value, so it changes only after
 * the caller feeds the confirmed time back in.
 */
package app.pribedor.v2.presentation.components

import android.text.format.DateFormat
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.backgroundGrey
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.presentation.ext.format
import java.time.LocalTime

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PribedorTimePicker(
    value: LocalTime,
    onChange: (LocalTime) -> Unit,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(PribedorSizes.smallPadding),
    label: String? = null,
) {
    val context = LocalContext.current
    // The state is rebuilt only when value changes. A cancelled edit therefore stays in the picker
    // when the dialog reopens. The 12/24-hour setting is read only when the state is built.
    val timePickerState = remember(value) {
        TimePickerState(
            value.hour,
            value.minute,
            DateFormat.is24HourFormat(context)
        )
    }
    // This flag is the only thing that decides whether the dialog is open. The field, confirm and
    // dismiss all write to it.
    val showPicker = remember { mutableStateOf(false) }

    PribedorInputField(
        modifier = modifier, label = label, padding = padding
    ) {
        val dialogTitle = stringResource(R.string.select_time)
        val dismissButtonLabel = stringResource(R.string.cancel)
        val confirmButtonLabel = stringResource(R.string.ok)

        // Keying on both inputs keeps the lambda from holding an old callback or an old state
        // object. For example, after value moves from 09:30 to 10:00, a new state is created and
        // this lambda is rebuilt to read it.
        val onConfirm = remember(onChange, timePickerState) {
            {
                // TimePickerState.hour is 0–23 even when the dial shows AM/PM, so 2 PM gives
                // 14:00. Seconds and nanoseconds from value are dropped, so 09:30:45 comes back as
                // 09:30.
                onChange.invoke(LocalTime.of(timePickerState.hour, timePickerState.minute))
                showPicker.value = false
            }
        }
        // No keys are needed because showPicker is the same remembered state object on every
        // recomposition.
        val onDismiss = remember {
            {
                showPicker.value = false
            }
        }

        PribedorDialog(
            modifier = Modifier.fillMaxWidth(),
            title = dialogTitle,
            confirmButtonText = confirmButtonLabel,
            dismissButtonText = dismissButtonLabel,
            onDismiss = onDismiss,
            onConfirm = onConfirm,
            open = showPicker.value,
            textButtons = false
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Only the dark palette overrides clockDialUnselectedContentColor. The light one
                // keeps the default for unselected dial numbers.
                val colors = if (pribedorDarkMode) {
                    TimePickerDefaults.colors(
                        clockDialColor = Color.DarkGray,
                        clockDialUnselectedContentColor = Color.White,
                        periodSelectorSelectedContainerColor = Color.DarkGray,
                        periodSelectorUnselectedContainerColor = darkerGray,
                        timeSelectorSelectedContainerColor = Color.DarkGray,
                        timeSelectorUnselectedContainerColor = Color.Black,
                        timeSelectorSelectedContentColor = Color.White,
                        timeSelectorUnselectedContentColor = Color.White
                    )
                } else {
                    TimePickerDefaults.colors(
                        clockDialColor = backgroundGrey,
                        periodSelectorSelectedContainerColor = Color.Gray,
                        periodSelectorUnselectedContainerColor = darkerGray,
                        timeSelectorSelectedContainerColor = Color.White,
                        timeSelectorUnselectedContainerColor = backgroundGrey,
                        timeSelectorSelectedContentColor = Color.Black,
                        timeSelectorUnselectedContentColor = Color.Black
                    )
                }

                TimePicker(
                    state = timePickerState,
                    colors = colors
                )
            }

        }
        // The field flips the flag instead of setting it true. A second tap while the dialog is
        // open would close it.
        val toggleDialog = remember {
            {
                showPicker.value = !showPicker.value
            }
        }
        // The text comes from the committed value, not the picker state, so unconfirmed dial
        // changes never show here.
        GreyInput(
            modifier = Modifier,
            onClick = toggleDialog,
            value = value.format(LocalContext.current),
        )
    }
}

/**
 * Both sample pickers share one state, so confirming in either updates the text of both. The
 * second one shows the layout without fillMaxWidth.
 */
@Composable
@Preview
fun PreviewPribedorTimePicker() {
    val timeState = remember {
        mutableStateOf(
            LocalTime.now()
        )
    }
    PribedorTheme {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier
                    .padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The remembered lambda writes into timeState. That closes the loop the picker
                // relies on to update its displayed value.
                val onChange = remember { { time: LocalTime -> timeState.value = time } }
                PribedorTimePicker(
                    value = timeState.value,
                    onChange = onChange,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            Column(
                modifier = Modifier
                    .padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                val onChange = remember { { time: LocalTime -> timeState.value = time } }
                PribedorTimePicker(
                    value = timeState.value,
                    onChange = onChange,
                    modifier = Modifier
                )
            }
        }
    }
}
