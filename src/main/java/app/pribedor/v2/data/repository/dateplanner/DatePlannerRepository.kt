/*
 * Fetches date planner state for a window from now to 24 months ahead and caches each emitted
 * state in a nullable StateFlow that observers share. The cache is filled only while the flow
 * returned by fetchState is collected. Image upload checks that the file exists, resizes and
 * rotates it within a fixed bound, then passes the result to the service.
 */
package app.pribedor.v2.data.repository.dateplanner

import app.pribedor.network.api.model.DatePlannerState
import app.pribedor.network.api.model.Success
import app.pribedor.v2.data.remote.dateplanner.DatePlannerService
import app.pribedor.v2.data.repository.deviceimages.DeviceImagesRepository
import java.io.File
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class DatePlannerRepository @Inject constructor(
    private val datePlannerService: DatePlannerService,
    private val deviceImagesRepository: DeviceImagesRepository
) {

    /**
     * Null until the first fetched state is emitted.
     */
    private val datePlannerStateFlow = MutableStateFlow<DatePlannerState?>(null)

    suspend fun fetchState(): Flow<DatePlannerState> {
        val start = LocalDateTime.now()
        // now() is called twice, so the window can be a little longer than exactly 24 months.
        val end = LocalDateTime.now().plusMonths(24)
        val state = datePlannerService.getState(start, end)
        // map is lazy: if fetchState is called but its flow is never collected, the cached state
        // stays unchanged.
        return state.map {
            datePlannerStateFlow.emit(it) // always update state flow
            it // proxy
        }
    }

    suspend fun stateChanges(): Flow<DatePlannerState> {
        // filterNotNull hides the initial null, so observers receive nothing before the first
        // fetched state.
        return datePlannerStateFlow.asStateFlow().filterNotNull()
    }

    fun state(): DatePlannerState? = datePlannerStateFlow.value

    suspend fun uploadImage(image: File): Flow<Success> {

        // The missing-file error is raised only when the flow is collected, so callers catch it in
        // the same way as upload errors.
        if (!image.exists()) return flow { throw RuntimeException("file doesn't exist") }

        // The same value is used for both bounds.
        val file = deviceImagesRepository.resizeAndRotateImage(image, imageMaxSize, imageMaxSize)

        return datePlannerService.uploadImage(file)
    }

    companion object {
        private const val imageMaxSize = 1200.0f
    }

}
