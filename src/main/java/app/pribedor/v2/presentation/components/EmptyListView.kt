/*
 * Draws a bordered card for an empty list: a grey-tinted icon, a bold headline and an optional
 * centred subtext, stacked from the top. Every part comes from resource ids, so callers pass
 * drawables and strings rather than text. The two previews render it in light and dark themes,
 * once with all defaults and once with the grocery icon plus extra icon padding.
 */
package app.pribedor.v2.presentation.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.tooling.preview.PreviewLightDark

import app.pribedor.R
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorShapes
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.app.theme.shimmerGrey

/**
 * With no arguments it shows the heart icon and the no-results text; a null content description
 * marks the icon as decorative for accessibility.
 */
@Composable
fun EmptyListView(
    @DrawableRes iconResourceId: Int = R.drawable.ic_home_grid_pink_heart,
    iconContentDescription: String? = "Heart",
    iconPadding: Dp? = null,
    @StringRes textResourceId: Int = R.string.no_results_found,
    @StringRes subtextResourceId: Int? = null,
    size: Dp = PribedorSizes.largerIconSize,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = shimmerGrey,
                shape = pribedorShapes.medium,
            )
            .padding(PribedorSizes.padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(
                id = iconResourceId,
            ),
            contentDescription = iconContentDescription,
            modifier = Modifier
                .size(size = size)
                .let { modifier -> iconPadding?.let { modifier.padding(it) } ?: modifier },
            colorFilter = ColorFilter.tint(color = grey),
        )

        // The vertical padding is the only spacing between the icon, the headline and the subtext.
        Text(
            text = stringResource(id = textResourceId),
            modifier = Modifier.padding(vertical = PribedorSizes.padding),
            color = grey,
            fontWeight = FontWeight.Bold,
        )
        // The subtext is drawn only when an id is given; full width plus centred alignment keeps
        // wrapped lines centred.
        subtextResourceId?.let {
            Text(
                text = stringResource(id = it),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .align(
                        Alignment.CenterHorizontally,
                    ),
                color = grey,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

@PreviewLightDark
@Composable
fun PreviewEmptyListView() {
    PribedorTheme {
        EmptyListView()
    }
}

@PreviewLightDark
@Composable
fun PreviewEmptyGroceryListView() {
    PribedorTheme {
        EmptyListView(
            iconResourceId = R.drawable.ic_groceries,
            iconContentDescription = stringResource(
                id = R.string.grocery_items,
            ),
            iconPadding = PribedorSizes.margin,
            textResourceId = R.string.grocery_list_empty,
        )
    }
}
