package app.pribedor.v2.data.repository.category

import app.pribedor.network.api.model.UserCategory
import app.pribedor.v2.data.remote.category.CategoryService
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class CategoryRepository @Inject constructor(
    val service: CategoryService
) {

    /**
     * Collects all the updates to categories over time.
     */
    suspend fun categoryChanges(): Flow<List<UserCategory>> = changes.asStateFlow()

    /**
     * The current list of categories.
     */
    fun categories(): List<UserCategory> = changes.value

    // Empty until the categories are loaded through [getCategories].
    private val changes = MutableStateFlow<List<UserCategory>>(listOf())

    suspend fun getCategories(): Flow<List<UserCategory>> =
        service.getCategories()
            .map {
                // The cached state updates only as the returned flow is collected, not when this
                // function is called.
                changes.emit(it)
                it
            }

    /**
     * Saves specified changes to their service. Local changes are emitted before the server is updated.
     * If a change fails to be persisted on the server, a [RuntimeException] is thrown.
     */
    suspend fun saveCategories(categories: List<UserCategory>): Flow<List<UserCategory>> {
        // Apply local changes first
        categories.forEach { emitChange(it) }

        // Update the remote
        categories.forEach { category ->
            val flow = service.saveCategory(category.color, category.name)
            // The first value from the save replaces the local entry. An empty flow throws, and
            // any local changes already emitted stay in place.
            emitChange(flow.firstOrNull() ?: throw RuntimeException("failed to save category"))
        }

        // Re-fetching ends with the server's full list in the state flow, once the returned flow
        // is collected.
        return getCategories()
    }

    private suspend fun emitChange(category: UserCategory) {
        changes.emit(
            (changes.value ?: emptyList()).map {
                // This only replaces entries with a matching categoryId; a category not already in
                // the list is not added.
                if (it.categoryId == category.categoryId) category else it
            }
        )
    }
}
