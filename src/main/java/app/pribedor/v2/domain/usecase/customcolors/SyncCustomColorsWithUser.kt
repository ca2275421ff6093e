package app.pribedor.v2.domain.usecase.customcolors

import app.pribedor.v2.data.repository.customcolors.CustomColorsRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import timber.log.Timber
import javax.inject.Inject

/**
 * Reconciles the current user against the local custom colours on each load.
 *
 * - BE has colours → adopt them as source of truth.
 * - BE has none → push local colours up; failures are logged.
 * - No user (logged out) → just emit.
 */
class SyncCustomColorsWithUser @Inject constructor(
    private val userRepository: UserRepository,
    private val customColorsRepository: CustomColorsRepository,
) : ReturnUseCase<Unit, Unit>() {
    override suspend fun execute(params: Unit) = flow {
        // Only the first emitted user is read; a null or empty user flow skips all syncing and
        // goes straight to the emit.
        val currentUser = userRepository.getUser().firstOrNull()
        if (currentUser != null) {
            val api = currentUser.customColors
            if (api != null) {
                customColorsRepository.saveColorsFromApi(
                    myColor = api.myColor,
                    partnerColor = api.partnerColor,
                    sharedColor = api.sharedColor,
                )
            } else {
                // A failed push is logged and swallowed so the flow still emits, but failures from
                // saveColorsFromApi are not caught and reach the collector.
                try {
                    customColorsRepository.syncLocalColorsToApi()
                } catch (e: Exception) {
                    Timber.e(e, "Failed to push local colors to API")
                }
            }
        }
        // Emits exactly once in every branch, after any sync work has finished.
        emit(Unit)
    }
}
