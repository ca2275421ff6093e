/*
 * Lists every category-selection action in one sealed hierarchy, so a when over it can cover all
 * cases.
 */
package app.pribedor.v2.presentation.components.category

import app.pribedor.network.api.model.UserCategory

import kotlinx.coroutines.CoroutineScope

sealed class CategorySelectionEvent {
    /**
     * Carries the caller's coroutine scope instead of owning one.
     */
    data class SubscribeCategoryChanges(val scope: CoroutineScope) : CategorySelectionEvent()
    object SaveCategories : CategorySelectionEvent()
    object ClearEditedCategories : CategorySelectionEvent()
    data class EditCategory(val category: UserCategory) : CategorySelectionEvent()
    data class SetEditMode(val inEditMode: Boolean) : CategorySelectionEvent()
}
