/*
 * Immutable screen state; categories stays null until the subscription first emits.
 */
package app.pribedor.v2.presentation.components.category

import app.pribedor.network.api.model.UserCategory

data class CategorySelectionViewState(
    val categories: List<UserCategory>? = null,
    val editedCategories: List<UserCategory> = listOf(),
    val inEditMode: Boolean = false,
)
