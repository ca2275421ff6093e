package app.pribedor.v2.presentation.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.PreviewLightDark

import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.presentation.ext.placeholder

/**
 * Read-only counterpart of PribedorInputField that shows either plain grey text or a custom
 * composable, with the same label, shape and padding options.
 */
@Composable
fun PribedorReadOnlyField(
    label: String,
    value: String?,
    modifier: Modifier = Modifier,
    valueComp: @Composable (() -> Unit)? = null,
    shape: Shape = pribedorShapes.medium,
    padding: PaddingValues = PaddingValues(PribedorSizes.padding),
    useColumn: Boolean = false,
) {
    PribedorInputField(
        // Shows a placeholder while neither a value nor a value composable is available
        modifier = modifier
            .placeholder(value == null && valueComp == null, RoundedCornerShape(8.dp)),
        label = label,
        padding = padding,
        shape = shape,
        useColumn = useColumn
    ) {
        // A non-null value takes precedence over valueComp. When both are null, the slot stays
        // empty and only the placeholder is shown.
        if (value != null) {
            Text(value, color = grey)
        } else if (valueComp != null) {
            valueComp()
        }
    }
}

@PreviewLightDark
@Composable
private fun PreviewPribedorReadOnlyField() {
    PribedorTheme {
        PribedorReadOnlyField(label = "Label 3", value = "value")
    }
}
