/*
 * Shows a date as a grey, clickable input inside a labelled field, and tapping it opens a platform
 * DatePickerDialog seeded with that date. The chosen day is reported through onChange, and the
 * caller owns the state: the display only changes once the new value is passed back as date, as
 * the preview does.
 */
package app.pribedor.v2.presentation.components

import android.app.DatePickerDialog
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.presentation.ext.withSlashes
import java.time.LocalDate

@Composable
fun PribedorDatePicker(
    onChange: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
    date: LocalDate = LocalDate.now(),
    padding: PaddingValues = PaddingValues(PribedorSizes.smallPadding),
    label: String? = null
) {

    //region provide date picker dialog
    val context = LocalContext.current
    val listener: DatePickerDialog.OnDateSetListener =
        remember(onChange) {
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                onChange(LocalDate.of(year, monthOfYear + 1, dayOfMonth))
            }
        }
    // A new dialog is built on each recomposition, so it opens at the current date, and the
    // remember keyed on it below yields a new click lambda each time.
    val datePickerDialog = DatePickerDialog(
        context,
        R.style.datepicker,
        listener,
        date.year,
        date.monthValue - 1,
        date.dayOfMonth
    )
    //endregion

    PribedorInputField(
        modifier = modifier,
        label = label,
        padding = padding
    )
    {
        val onClick: () -> Unit = remember(datePickerDialog) { { datePickerDialog.show() } }
        GreyInput(
            onClick = onClick,
            value = date.withSlashes(),
            modifier = Modifier.padding(end = 4.dp)
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewPribedorDatePicker() {

    // The preview holds the date in state so that a picked date flows back into the field.
    val date = remember {
        mutableStateOf(LocalDate.now())
    }

    PribedorTheme {
        PribedorDatePicker(
            date = date.value,
            onChange = { date.value = it }
        )
    }
}
