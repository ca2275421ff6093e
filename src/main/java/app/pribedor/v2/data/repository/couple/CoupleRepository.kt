/*
 * Caches the last loaded couple in a state flow and edits its special dates through the remote
 * service. getCouple must be collected before saveSpecialDate or deleteSpecialDate, because both
 * throw if the cached couple or its date list is null. Each edit is shown in the cache at once,
 * then overwritten by every couple the server emits. createCouple and disconnectCouple call the
 * service directly and do not touch the cache.
 */
package app.pribedor.v2.data.repository.couple

import app.pribedor.network.api.model.Couple
import app.pribedor.network.api.model.CoupleSpecialDate
import app.pribedor.network.api.model.Success
import app.pribedor.v2.data.remote.couple.CoupleService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onEach
import java.util.UUID
import javax.inject.Inject

class CoupleRepository @Inject constructor(
    private val coupleService: CoupleService,
) {
    /**
     * Stays null until a collected getCouple flow emits.
     */
    private val couple = MutableStateFlow<Couple?>(null)

    fun couple(): Flow<Couple?> = couple.asStateFlow()

    /**
     * The cache is only updated while the returned flow is collected, once per emitted couple.
     */
    suspend fun getCouple(): Flow<Couple> = coupleService.getCouple().onEach { couple.emit(it) }

    suspend fun saveSpecialDate(specialDate: CoupleSpecialDate) {
        val loadedCouple =
            couple.value ?: throw IllegalStateException("Couple not loaded")

        val existingDates = loadedCouple.specialDates?.toMutableList()
            ?: throw IllegalStateException("Couple not loaded")

        // Upserts by id. A matching date is replaced in its current position, otherwise the new
        // date is appended to the end.
        val index = existingDates.indexOfFirst { it.specialDateId == specialDate.specialDateId }

        if (index == -1) {
            existingDates.add(specialDate)
        } else {
            existingDates[index] = specialDate
        }
        saveSpecialDates(existingDates)
    }

    suspend fun deleteSpecialDate(specialDateId: UUID) {
        val loadedCouple =
            couple.value ?: throw IllegalStateException("Couple not loaded")

        val existingDates = loadedCouple.specialDates?.toMutableList()
            ?: throw IllegalStateException("Couple not loaded")

        // An unknown id leaves the list unchanged, but it is still sent to the server.
        saveSpecialDates(existingDates.filterNot { it.specialDateId == specialDateId })
    }

    // Updates the local couple first, then replaces it with what the server returns
    private suspend fun saveSpecialDates(specialDates: List<CoupleSpecialDate>) {
        val coupleWithUpdatedDates = couple.value?.copy(specialDates = specialDates)
        couple.emit(coupleWithUpdatedDates)

        coupleService.updateSpecialDates(
            coupleTimeSettings = coupleWithUpdatedDates?.coupleTimeSettings,
            specialDates = specialDates
        ).collect { couple.emit(it) }
    }

    suspend fun createCouple(inviteToken: String): Flow<Couple> =
        coupleService.createCouple(inviteToken)

    suspend fun disconnectCouple(): Flow<Success> =
        coupleService.disconnectCouple()
}
