package app.pribedor.v2.presentation.todos.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.backgroundGrey
import app.pribedor.v2.presentation.components.MultiSelector

/*
* A compact, chip-style selector for a todo's due date.
* It does not own any state.
* It emits a TodoDueAtSliderValue to the caller and the caller is responsible for
* mapping that value to a concrete due date time.
* */
@Composable
fun TodoDueAtSlider(
    selectedValue: TodoDueAtSliderValue,
    onChange: (TodoDueAtSliderValue) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Options come from entries, so they appear in enum declaration order: Today, Tomorrow,
    // ThisWeek, Someday, Custom. Adding a constant adds an option and also needs a new branch in
    // the label mapping below.
    MultiSelector(
        options = TodoDueAtSliderValue.entries,
        selectedOption = selectedValue,
        onOptionSelect = onChange,
        modifier = modifier
            .heightIn(min = 32.dp),
        selectedBackgroundColor = { Color.White },
        optionToLabel = { sliderValue ->
            when (sliderValue) {
                // The when has no else branch, so it must cover every constant or it will not
                // compile. Labels are localized through stringResource, which can only be called
                // from composable code.
                TodoDueAtSliderValue.Today -> stringResource(R.string.today)
                TodoDueAtSliderValue.Tomorrow -> stringResource(R.string.tomorrow)
                TodoDueAtSliderValue.ThisWeek -> stringResource(R.string.this_week)
                TodoDueAtSliderValue.Someday -> stringResource(R.string.someday)
                TodoDueAtSliderValue.Custom -> stringResource(R.string.custom)
            }
        },
        selectedTextColor = Color.Black,
        unselectedTextColor = Color.Black,
        unselectedBackgroundColor = backgroundGrey,
        textSize = 12.sp,
    )
}

/**
 * PreviewLightDark renders this preview once in the light theme and once in the dark theme.
 */
@PreviewLightDark
@Composable
private fun PreviewTodoDueAtSlider() {
    // Remembered state lets a tap in the interactive preview change the highlighted option,
    // starting from Today.
    var selected by remember { mutableStateOf(TodoDueAtSliderValue.Today) }

    PribedorTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // No modifier is passed, so the slider uses the default Modifier with only the 32.dp
            // minimum height added.
            TodoDueAtSlider(
                selectedValue = selected,
                onChange = { newValue -> selected = newValue },
            )
        }
    }
}
