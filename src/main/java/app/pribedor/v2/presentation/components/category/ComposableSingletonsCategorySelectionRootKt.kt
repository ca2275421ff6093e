/*
 * Renders CategorySelectionScreen for preview with the red and blue stub entries, the red one
 * preselected, and callbacks that do nothing.
 */
package app.pribedor.v2.presentation.components.category

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import app.pribedor.network.api.model.UserCategory
import app.pribedor.v2.presentation.previewstubs.CategoryStubs

import java.util.UUID

// Preview content: category selection with stub entries and no-op callbacks
object `ComposableSingletons$CategorySelectionRootKt` {
    private var lambda1570361862: @Composable () -> Unit = @Composable {
        val entries = listOf(CategoryStubs.redEntry, CategoryStubs.blueEntry)
        val selectedCategoryId = CategoryStubs.redEntry.categoryId
        // remember keeps the same no-op lambda instances across recompositions.
        CategorySelectionScreen(entries, false, remember {
            { _: UserCategory -> }
        }, selectedCategoryId, remember {
            { _: UUID? -> }
        })
    }
    /**
     * Read-only module-internal accessor for the stored lambda.
     */
    internal val `lambda$-1570361862`: @Composable () -> Unit
        get() = lambda1570361862
}
