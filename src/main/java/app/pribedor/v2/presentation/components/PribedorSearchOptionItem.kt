/*
 * Renders one search option as a full-width clickable row, with its text and, when present, a
 * smaller grey subtext beneath it. A click first calls the optional caller callback. It then
 * writes the option into the shared selectedOption state, so readers of that state see the new
 * choice only after the callback has run.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.grey

@Composable
fun LazyItemScope.PribedorSearchOptionItem(
    items: List<SearchOption>,
    index: Int,
    onOptionSelected: ((SearchOption) -> Unit)?,
    selectedOption: MutableState<SearchOption?>,
) {
    val searchOption = items[index]
    // The click lambda is remembered per callback and option, so recomposition reuses it.
    // selectedOption is not a key, so the captured state object stays in use until the callback or
    // the option changes.
    val backgroundClick = remember(onOptionSelected, searchOption) {
        {
            onOptionSelected?.invoke(searchOption)
            selectedOption.value = searchOption
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = backgroundClick)
            .padding(
                horizontal = PribedorSizes.padding,
                vertical = PribedorSizes.mediumPadding,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = searchOption.text,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.Start),
            color = if (pribedorDarkMode) Color.White else Color.Black,
        )
        // The second line, with its small top gap, is left out entirely when subtext is null.
        searchOption.subtext?.let {
            Text(
                text = it,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = PribedorSizes.extraSmallPadding)
                    .wrapContentWidth(Alignment.Start),
                color = grey,
                style = pribedorTypography.bodySmall,
            )
        }
    }
}
