/*
 * Lets the user edit a LocalDateTime inside one labelled input field, using a date picker and,
 * optionally, a time picker side by side. The component holds no state: each picker edits only its
 * own half of the value and rebuilds the full LocalDateTime with the other half taken from the
 * current value. The caller must feed the result of onChange back into value, as the preview does.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.PribedorTheme

import java.time.LocalDateTime

@Composable
fun PribedorDateTimePicker(
    value: LocalDateTime,
    onChange: (LocalDateTime) -> Unit,
    modifier: Modifier = Modifier,
    label: String? = null,
    withTime: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(PribedorSizes.padding),
    shape: Shape = pribedorShapes.medium
) {
    // The modifier passed in always gets fillMaxWidth appended, so the field spans its parent's
    // width.
    PribedorInputField(
        label = label,
        shape = shape,
        padding = contentPadding,
        modifier = modifier.fillMaxWidth(),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A new date keeps the current time of day: picking another day while value is at
            // 09:30 yields that day at 09:30.
            PribedorDatePicker(
                modifier = Modifier,
                date = value.toLocalDate(),
                padding = PaddingValues(0.dp),
                onChange = { date -> onChange(LocalDateTime.of(date, value.toLocalTime())) },
            )
            // With withTime false, the time part is never shown or edited, but it is still carried
            // through on date changes.
            if (withTime) {
                PribedorTimePicker(
                    modifier = Modifier,
                    value = value.toLocalTime(),
                    padding = PaddingValues(0.dp),
                    onChange = { time -> onChange(LocalDateTime.of(value.toLocalDate(), time)) },
                )
            }
        }
    }
}

@Preview
@Composable
private fun PreviewDateTimePicker() {
    // The remembered state holds the value between recompositions, and the remembered lambda
    // writes picker results back into it.
    val state = remember { mutableStateOf(LocalDateTime.now()) }
    PribedorTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            PribedorDateTimePicker(
                value = state.value,
                onChange = remember { { state.value = it } },
                label = "Due At"
            )
        }
    }
}
