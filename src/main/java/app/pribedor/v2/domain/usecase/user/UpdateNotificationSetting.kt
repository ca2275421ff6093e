/*
 * Reads the user's current notification settings once, swaps in one setting of the given type, and
 * sends the whole list back through the repository. The flow it returns emits Unit for each
 * repository emission and drops the returned value.
 */
package app.pribedor.v2.domain.usecase.user

import app.pribedor.network.api.model.UserNotificationSetting
import app.pribedor.network.api.model.UserNotificationSettingType
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class UpdateNotificationSetting @Inject constructor(
    internal val repository: UserRepository,
) : ReturnUseCase<UpdateNotificationSetting.Params, Unit>() {

    override suspend fun execute(params: Params): Flow<Unit> {
        // Only the first emission of getUser is used. If that flow is empty, or the user has null
        // notificationSettings, a RuntimeException is thrown before any update is sent.
        val currentNotificationSettings = repository.getUser().firstOrNull()?.notificationSettings
            ?: throw RuntimeException("unable to get user")

        // Replace any existing setting of the same type with the new one
        val notificationSettings =
            currentNotificationSettings.filterNot { it.settingType == params.type } + listOf(
                UserNotificationSetting(
                    settingType = params.type,
                    enabled = params.enabled,
                )
            )

        // The new setting goes at the end, so the order is not kept. For example, updating B to on
        // in [B off, A on] sends [A on, B on].
        return repository.updateNotificationSettings(notificationSettings)
            .map { }
    }

    data class Params(
        val type: UserNotificationSettingType,
        val enabled: Boolean,
    )
}
