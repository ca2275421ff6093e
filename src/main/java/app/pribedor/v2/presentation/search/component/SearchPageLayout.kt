/*
 * Lays out the search screen as a full-size column on the theme's primary colour. The shared title
 * bar sits on top and gets the navigator and the filters view model, so filter actions start from
 * this header. The caller's content is put into a box below it.
 */
package app.pribedor.v2.presentation.search.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.presentation.components.PribedorTitleBar
import app.pribedor.v2.presentation.components.filters.PribedorFiltersViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * The search page: a title bar with the filters, and the search content below it.
 */
@Composable
fun SearchPageLayout(
    navigator: DestinationsNavigator,
    filtersViewModel: PribedorFiltersViewModel,
    content: @Composable () -> Unit,
) {
    // The background comes after fillMaxSize, so the primary colour covers the whole screen,
    // including the area behind the content box.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(pribedorColors.primary),
    ) {
        PribedorTitleBar(
            title = stringResource(R.string.search),
            navigator = navigator,
            filtersViewModel = filtersViewModel,
        )
        // fillMaxSize here takes only the height left after the title bar, because the column
        // measures its children in order.
        Box(modifier = Modifier.fillMaxSize()) {
            content()
        }
    }
}
