/*
 * Shows a labelled input field whose value is the selected option of a generic list, with a tap on
 * the text or the arrow opening a menu of all options. The row's measured size is kept in state
 * and used as the menu width, so the menu lines up with the field. The component holds no
 * selection of its own: picking an item closes the menu and hands the option to the caller, who
 * must pass it back as selectedOption.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize

import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorDarkMode

/**
 * selectedOptionToLabel defaults to optionToLabel, so the field and the menu rows show the same
 * text unless the caller overrides one of them.
 */
@Composable
fun <T> PribedorDropdownMenu(
	modifier: Modifier = Modifier,
	label: String? = null,
	selectedOption: T,
	options: List<T>,
	onOptionSelected: (T) -> Unit,
	contentPadding: PaddingValues = PaddingValues(PribedorSizes.padding),
	optionToLabel: @Composable (T) -> String = { option -> option.toString() },
	selectedOptionToLabel: @Composable (T) -> String = optionToLabel,
) {
	// Text taps and the arrow button set this true; dismissing or picking an item sets it false.
	val expanded = remember { mutableStateOf(false) }
	val size = remember { mutableStateOf(Size.Zero) }

	PribedorInputField(
		modifier = modifier,
		label = label,
		padding = contentPadding
	) {
		Row(
			verticalAlignment = Alignment.CenterVertically,
			modifier = Modifier.onGloballyPositioned { coordinates -> size.value = coordinates.size.toSize() }
		) {
			Text(
				text = selectedOptionToLabel(selectedOption),
				textAlign = TextAlign.End,
				modifier = Modifier
					.padding(start = 12.dp)
					.weight(0.90f)
					// Clickable without a ripple indication
					.composed {
						// Remembered inside composed, so each modified element keeps one
						// interaction source across recompositions.
						val interactionSource = remember { MutableInteractionSource() }
						then(clickable(interactionSource = interactionSource, indication = null) { expanded.value = true })
					})
			IconButton(
				onClick = { expanded.value = true },
				modifier = Modifier.weight(0.10f)
			) {
				Icon(
					imageVector = Icons.Default.KeyboardArrowDown,
					contentDescription = null,
				)
			}
			DropdownMenu(
				expanded = expanded.value,
				onDismissRequest = { expanded.value = false },
				modifier = Modifier
					.background(if (pribedorDarkMode) Color.Black else Color.White)
					.width(with(LocalDensity.current) { size.value.width.toDp() })
			) {
				// One item per list entry in list order, and equal entries each get their own row.
				options.forEach { option ->
					DropdownMenuItem(
						onClick = {
							expanded.value = false
							onOptionSelected(option)
						}, text = {
							Text(text = optionToLabel(option), color = if (pribedorDarkMode) Color.White else Color.Black)
						})
				}
			}
		}
	}
}

@Preview
@Composable
fun PreviewPribedorDropdownMenu() {
	val expanded = remember { mutableStateOf(false) }

	PribedorTheme {
		// The fixed selection and empty callback mean picking an item here only closes the menu.
		PribedorDropdownMenu(
			label = "Dropdown menu",
			selectedOption = "Option 1",
			options = listOf("Option 1", "Option 2", "Option 3"),
			onOptionSelected = {})
	}
}
