/*
 * Shows a user category as a row with a small colored dot followed by its name. CategoryView
 * builds the row and hands the dot to CategoryOrb, adding end padding so the text sits apart from
 * it.
 */
package app.pribedor.v2.presentation.components.category

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.pribedor.R
import app.pribedor.network.api.model.UserCategory
import app.pribedor.v2.ext.fromHex
import app.pribedor.v2.presentation.components.PribedorSizes

@Composable
fun CategoryView(category: UserCategory?) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CategoryOrb(category, Modifier.padding(end = PribedorSizes.smallPadding))
        // A null category, or one with a null name, shows the R.string.none text instead.
        val categoryName = category?.name ?: stringResource(id = R.string.none)
        Text(categoryName)
    }
}

@Composable
fun CategoryOrb(category: UserCategory?, modifier: Modifier = Modifier) {
    // A missing category or color gives a transparent dot that still takes its 10dp, so names stay
    // aligned.
    val currentColor = category?.color?.let { Color.fromHex(it) } ?: Color.Transparent
    // Clipping comes before background, so the fill is drawn as a circle rather than a square.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .size(10.dp)
            .background(currentColor),
    )
}
