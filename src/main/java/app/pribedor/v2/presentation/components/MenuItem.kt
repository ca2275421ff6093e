/*
 * Draws a full-width menu row with a title, an optional smaller description and a trailing
 * chevron, all colored white or black depending on pribedorDarkMode. The outer column passes
 * placeholders and a rounded 8dp shape to the placeholder modifier. Taps on the inner row reach
 * onClick through a remembered wrapper that checks a flag first.
 */
package app.pribedor.v2.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.presentation.ext.placeholder

@Composable
fun TextMenuItem(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    description : String? = null,
    placeholders: Boolean
) {

    // Guards against re-entrant clicks while onClick is running
    val clickProtection = remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .placeholder(placeholders, RoundedCornerShape(8.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Rebuilt only when a different onClick instance arrives. The flag it reads is remembered
        // once per composable, so it survives these rebuilds.
        val clickCallback = remember(onClick) {
            {
                // The flag is set before onClick and cleared after it, so it only skips calls made
                // while onClick is still running synchronously. If onClick throws, the flag stays
                // true and later taps are ignored.
                if (!clickProtection.value) {
                    clickProtection.value = true
                    onClick()
                    clickProtection.value = false
                }
            }
        }

        // Only this row is clickable, so the outer column's 8dp vertical padding does not respond
        // to taps.
        Row(
            modifier = Modifier
                .clickable(onClick = clickCallback)
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Weights 9 and 1 give the text column 90% of the row width and the chevron the
            // remaining 10%.
            Column(
                modifier = Modifier
                    .weight(9f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = text,
                    style = pribedorTypography.headlineMedium,
                    color = if (pribedorDarkMode) Color.White else Color.Black
                )

                // A null description adds no second line.
                description?.let {
                    Text(
                        text = it,
                        color = if (pribedorDarkMode) Color.White else Color.Black,
                        fontSize = 12.sp
                    )
                }

            }

            // The title text is reused as the chevron's content description.
            Icon(
                modifier = Modifier
                    .size(24.dp)
                    .weight(1f),
                imageVector = Icons.Sharp.ChevronRight,
                contentDescription = text,
                tint = if (pribedorDarkMode) Color.White else Color.Black
            )

        }

    }
}
