/*
 * Stores an on/off flag for each filter type and mirrors the latest map in a state flow, which
 * filterChanges and filters expose. fetchAll adds enabled defaults to an empty store and publishes
 * the map only when its returned flow is collected. update writes one flag, then collects that
 * flow.
 */
package app.pribedor.v2.data.repository.filters

import app.pribedor.v2.data.local.filters.PribedorFilterDao
import app.pribedor.v2.data.model.filters.PribedorFilter
import app.pribedor.v2.data.model.filters.FilterType
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class PribedorFilterRepository @Inject constructor(
    val dao: PribedorFilterDao,
) {

    /**
     * This stays an empty map until a flow returned by fetchAll is collected, so filters() returns
     * an empty map before then.
     */
    private val filtersFlow = MutableStateFlow<Map<FilterType, Boolean>>(emptyMap())

    suspend fun update(type: FilterType, enabled: Boolean) {
        dao.upsert(PribedorFilter(type, enabled))
        // Collecting the flow is what pushes the new map into filtersFlow. Without it, observers
        // keep the old state.
        fetchAll().collect()
    }

    suspend fun filterChanges(): Flow<Map<FilterType, Boolean>> {
        return filtersFlow.asStateFlow()
    }

    suspend fun filters(): Map<FilterType, Boolean> {
        return filtersFlow.value
    }

    suspend fun fetchAll(): Flow<Map<FilterType, Boolean>> {
        // Seed the default filters on first use
        if (dao.getAll().isEmpty()) {
            dao.upsert(PribedorFilter(FilterType.Me, true))
            dao.upsert(PribedorFilter(FilterType.Partner, true))
            dao.upsert(PribedorFilter(FilterType.Shared, true))
        }
        // If a type appears in two rows, associate keeps the later row's flag.
        val map = dao.getAll().associate { it.type to it.enabled }
        return flowOf(map).map {
            filtersFlow.emit(it)
            it
        }
    }
}
