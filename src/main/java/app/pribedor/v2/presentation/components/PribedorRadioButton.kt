/*
 * Shows a list of string options as a single-choice radio group inside a rounded card and reports
 * each tap through a callback. The composable keeps its own copy of the selected value, so a
 * tapped row lights up at once without waiting for the caller. Each whole row is the click target,
 * and the radio circle only shows the state. A preview renders three sample options inside the app
 * theme.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.app.theme.pink

@Composable
fun PribedorRadioButton(options: List<String> = emptyList(), selected: String = "", onSelected: (selected: String) -> Unit = {}) {
    // Keyed on selected, so a new value from the caller replaces the local choice, while
    // recomposing with the same value keeps the last tap. If selected matches no option, as with
    // the default, no row appears selected.
    var mSelected by remember(selected) {
        mutableStateOf(selected)
    }

    // selectableGroup tells accessibility services that the rows form one single-choice group.
    Column(
        modifier = Modifier
            .clip(pribedorShapes.medium)
            .background(if (pribedorDarkMode) darkerGray else Color.White)
            .selectableGroup(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        // Rows are matched by text equality, so two identical strings would show as selected
        // together. An empty list draws an empty card.
        options.forEach { text ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 56.dp)
                    .selectable(
                        selected = (text == mSelected),
                        onClick = {
                            mSelected = text
                            onSelected(text)
                        },
                        role = Role.RadioButton
                    )
                    .padding(horizontal = PribedorSizes.padding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically

            ) {
                // onClick is null so the row's selectable handles the tap and there is only one
                // click target. The color copy changes only the selected color.
                RadioButton(
                    selected = (text == mSelected),
                    onClick = null,
                    colors = RadioButtonDefaults.colors().copy(selectedColor = pink)
                )
                Text(
                    text = text, style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier.padding(start = PribedorSizes.padding),
                    color = if (pribedorDarkMode) Color.White else Color.Black
                )
            }
        }
    }
}
@Preview
@Composable
private fun PreviewPribedorCheckbox() {
    PribedorTheme {
        // With the default no-op onSelected, a tap changes only the local selection.
        PribedorRadioButton(options = listOf("Option 1", "Option 2", "Option 3"))
    }
}
