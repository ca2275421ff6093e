/*
 * Holds the category-selection screen state and updates it from the five event kinds routed
 * through onTriggerEvent. A subscription streams category lists into categories. Edits patch that
 * list in place and queue each changed category in editedCategories. Saving sends the queue to
 * SaveCategories, then clears it and leaves edit mode. Each handler copies the current data state
 * (or a fresh default) and sets it back, so untouched fields carry over.
 */
package app.pribedor.v2.presentation.components.category

import app.pribedor.network.api.model.UserCategory
import app.pribedor.v2.domain.usecase.category.SaveCategories
import app.pribedor.v2.domain.usecase.category.SubscribeCategoryChanges
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CategorySelectionViewModel @Inject constructor(
    private val subscribeCategoryChanges: SubscribeCategoryChanges,
    private val saveCategories: SaveCategories,
) :
    MviViewModel<CategorySelectionViewState, BaseViewState<CategorySelectionViewState>, CategorySelectionEvent>(
        BaseViewState.Data(CategorySelectionViewState())
    ) {

    /**
     * Only the subscription fills categories, so the list stays null until that event has been
     * triggered and has emitted.
     */
    override fun onTriggerEvent(eventType: CategorySelectionEvent) {
        when (eventType) {
            is CategorySelectionEvent.SubscribeCategoryChanges -> {
                onSubscribeCategoryChanges(eventType.scope)
            }
            is CategorySelectionEvent.SetEditMode -> {
                onSetEditMode(eventType.inEditMode)
            }
            CategorySelectionEvent.SaveCategories -> {
                onSaveCategories()
            }
            is CategorySelectionEvent.EditCategory -> {
                onEditCategory(eventType.category)
            }
            CategorySelectionEvent.ClearEditedCategories -> {
                onClearEditedCategories()
            }
        }
    }

    /**
     * Runs without safeLaunch, dropping all queued edits and leaving edit mode in one state
     * update.
     */
    private fun onClearEditedCategories() {
        val state = dataStateOr(CategorySelectionViewState())
        setState(
            BaseViewState.Data(
                value = state.copy(editedCategories = listOf(), inEditMode = false)
            )
        )
    }

    private fun onEditCategory(category: UserCategory) {
        safeLaunch {
            val state = dataStateOr(CategorySelectionViewState())
            setState(
                BaseViewState.Data(
                    value = state.copy(
                        categories = state.categories?.map {
                            // Only the item with a matching categoryId is swapped; a null list
                            // stays null, yet the edit is still queued. Example: with a queue of
                            // [A1, B1], editing A2 gives [B1, A2], so each id has one pending edit
                            // and the latest one is last.
                            if (it.categoryId == category.categoryId) category else it
                        },
                        editedCategories = state.editedCategories.filter { it.categoryId != category.categoryId }
                            .plus(listOf(category))
                    )
                )
            )
        }
    }

    private fun onSaveCategories() {
        safeLaunch {
            saveCategories(
                SaveCategories.Params(
                    dataStateOr(CategorySelectionViewState()).editedCategories
                )
            ).apply {
                call(this)
                // Runs only after saveCategories returns and call has handled its result.
                onTriggerEvent(CategorySelectionEvent.ClearEditedCategories)
            }
        }
    }

    private fun onSetEditMode(inEditMode: Boolean) {
        safeLaunch {
            val state = dataStateOr(CategorySelectionViewState())
            setState(
                BaseViewState.Data(
                    value = state.copy(inEditMode = inEditMode)
                )
            )
        }
    }

    private fun onSubscribeCategoryChanges(scope: CoroutineScope) {
        safeLaunch(scope) {
            // collectLatest drops an unfinished update when a newer list arrives. Each emission
            // replaces categories wholesale, while editedCategories and inEditMode carry over. The
            // collection runs in the caller's scope and lasts as long as it does.
            subscribeCategoryChanges(Unit).collectLatest {
                val state = dataStateOr(CategorySelectionViewState())
                setState(
                    BaseViewState.Data(
                        value = state.copy(
                            // Keep only one category per color
                            categories = it.distinctBy { it.color }
                        )
                    )
                )
            }
        }
    }
}
