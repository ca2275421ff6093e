/*
 * Shows a sheet listing the user's categories. The user can pick one category or none, or rename
 * categories in place. CategorySelectionRoot subscribes the view model to category changes and
 * reads its BaseViewState. It maps the top-bar button to either entering edit mode or saving.
 * CategorySelectionScreen then draws a selectable row or a text field for each category. The
 * selected id is not held here: it arrives as selectedCategoryId and leaves through
 * onSetSelectedCategoryId, while name edits go to the view model as EditCategory events.
 */
package app.pribedor.v2.presentation.components.category

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.network.api.model.UserCategory
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.shimmerGrey
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorInputGroup
import app.pribedor.v2.presentation.components.PribedorSheetScaffold
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.PribedorTextField
import app.pribedor.v2.presentation.components.DoneButton
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.MaterialIconButton
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.ext.clickableSingle
import app.pribedor.v2.presentation.framework.BaseViewState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.util.UUID

@Composable
fun CategorySelectionRoot(
    selectedCategoryId: UUID?,
    navigator: DestinationsNavigator,
    onSetSelectedCategoryId: (UUID?) -> Unit,
    viewModel: CategorySelectionViewModel,
) {
    // Keyed on viewModel, so the subscription is requested once per view model instance. The
    // effect's own coroutine scope is handed over, and that scope is cancelled when this
    // composable leaves composition or viewModel changes.
    LaunchedEffect(viewModel) {
        viewModel.onTriggerEvent(CategorySelectionEvent.SubscribeCategoryChanges(this))
    }

    val uiState by viewModel.uiState.collectAsState()

    // Null for any state other than Data, meaning loading, empty or failed; the callbacks below
    // check for this.
    val state = (uiState as? BaseViewState.Data)?.value

    val title = stringResource(R.string.tags)
    // ClearEditedCategories is sent before navigating back, so leaving the sheet asks the view
    // model to drop pending edits.
    val onBack = remember(viewModel, navigator) {
        {
            viewModel.onTriggerEvent(CategorySelectionEvent.ClearEditedCategories)
            navigator.navigateBack()
        }
    }
    // One top-bar action serves both modes: outside edit mode it turns edit mode on, and inside it
    // sends SaveCategories. It is keyed on state so the lambda reads the current inEditMode, and
    // it does nothing while there is no Data state.
    val onEditOrSave = remember(state, viewModel) {
        {
            if (state != null) {
                if (!state.inEditMode) {
                    viewModel.onTriggerEvent(CategorySelectionEvent.SetEditMode(true))
                } else {
                    viewModel.onTriggerEvent(CategorySelectionEvent.SaveCategories)
                }
            }
        }
    }

    PribedorSheetScaffold(
        title = title,
        onBack = onBack,
        doneButton = { onClick ->
            if (state != null && state.inEditMode) {
                // In edit mode the button is an end-padded DoneButton, otherwise an edit icon;
                // both use the click handler the scaffold passes in.
                Column(
                    modifier = Modifier.padding(end = PribedorSizes.padding),
                ) { DoneButton(onClick) }
            } else {
                MaterialIconButton(onClick = onClick, icon = Icons.Default.Edit)
            }
        },
        onDone = onEditOrSave,
    ) {
        when (uiState) {
            is BaseViewState.Data, BaseViewState.Loading -> {
                // Loading also reaches this branch with state null. Then categories is null and
                // inEditMode is false, so only the leading no-category row is drawn.
                val categories = state?.categories
                val inEditMode = state?.inEditMode ?: false
                // Keyed only on viewModel, so the same lambda survives recompositions; each edit
                // is forwarded as an EditCategory event.
                val categoryChanged = remember(viewModel) {
                    { category: UserCategory ->
                        viewModel.onTriggerEvent(CategorySelectionEvent.EditCategory(category))
                    }
                }
                CategorySelectionScreen(
                    categories = categories,
                    inEditMode = inEditMode,
                    onEditCategory = categoryChanged,
                    selectedCategoryId = selectedCategoryId,
                    onSetSelectedCategoryId = onSetSelectedCategoryId,
                )
            }
            // Empty shows the generic empty view.
            BaseViewState.Empty, BaseViewState.Loading -> EmptyView()
            is BaseViewState.Error -> {
                val onRetry = remember { {} }
                // The cast repeats the branch's type check because uiState is a delegated
                // property, which Kotlin does not smart-cast.
                ErrorView(
                    throwable = (uiState as BaseViewState.Error).throwable,
                    navigator = navigator,
                    action = onRetry,
                )
            }
        }
    }
}

/**
 * Draws one input group. In view mode it shows a leading row with a null category, selected when
 * selectedCategoryId is null, followed by one selectable row per category. In edit mode it shows
 * only a text field per category. Tapping a row reports that category's categoryId, or null for
 * the leading row.
 */
@Composable
internal fun CategorySelectionScreen(
    categories: List<UserCategory>?,
    inEditMode: Boolean,
    onEditCategory: (UserCategory) -> Unit,
    selectedCategoryId: UUID?,
    onSetSelectedCategoryId: (UUID?) -> Unit,
) {
    PribedorInputGroup(
        modifier = Modifier.fillMaxWidth(),
    ) {
        if (!inEditMode) {
            val onClick = remember(onSetSelectedCategoryId) { { onSetSelectedCategoryId(null) } }
            CategorySelectionView(
                category = null,
                selected = selectedCategoryId == null,
                showDivider = true,
                onClick = onClick,
            )
        }
        categories?.forEachIndexed { index, category ->
            if (inEditMode) {
                // Each change sends a copy of the category carrying the new name, leaving the
                // category passed in unchanged.
                val onSetName = remember(onEditCategory, category) {
                    { name: String -> onEditCategory(category.copy(name = name)) }
                }
                CategoryEditView(
                    category = category,
                    onSetName = onSetName,
                )
            } else {
                val selected = category.categoryId == selectedCategoryId
                // No divider after the last category: with 3 categories, indices 0 and 1 get one
                // and index 2 does not. The leading no-category row always has one.
                val showDivider = index != categories.size - 1
                val onClick = remember(onSetSelectedCategoryId, category) {
                    { onSetSelectedCategoryId(category.categoryId) }
                }
                CategorySelectionView(
                    category = category,
                    selected = selected,
                    showDivider = showDivider,
                    onClick = onClick,
                )
            }
        }
    }
}

/**
 * One tappable row at least 44 dp tall. It shows a check icon when selected, otherwise an empty
 * box of the same size so the category views stay aligned. An optional 0.5 dp divider follows
 * below the row.
 */
@Composable
private fun CategorySelectionView(
    category: UserCategory?,
    selected: Boolean = false,
    showDivider: Boolean = true,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 44.dp)
            .clickableSingle(onClick = onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (selected) {
            Icon(
                Icons.Default.Check,
                null,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(PribedorSizes.iconSize)
            )
        } else {
            Box(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(PribedorSizes.iconSize)
            )
        }
        CategoryView(category = category)
    }
    if (showDivider) {
        Divider(
            thickness = 0.5.dp,
            color = shimmerGrey,
        )
    }
}

/**
 * Edit row with the category orb beside a text field holding the name, or empty text when category
 * is null. The field keeps no local state, so it shows only the name the caller passes back after
 * onSetName.
 */
@Composable
private fun CategoryEditView(
    category: UserCategory?,
    onSetName: (String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = PribedorSizes.smallPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CategoryOrb(category = category, Modifier.padding(end = PribedorSizes.padding))
        PribedorTextField(value = category?.name ?: "", onValueChange = onSetName)
    }
}

@Composable
@Preview
private fun PreviewCategorySelection() {
    PribedorTheme {

    }
}
