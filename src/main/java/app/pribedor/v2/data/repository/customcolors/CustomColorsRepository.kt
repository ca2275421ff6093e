/*
 * Keeps an in-memory StateFlow of custom colors that starts with defaults and is refreshed from
 * the DAO. A local save writes one color to the DAO, reloads the flow, then sends all three colors
 * as hex RGB to the user service, logging any failure instead of throwing it. Colors that came
 * from the API are stored without being sent back. colors() and colorChanges() show only defaults
 * until loadColors or one of the save methods has run.
 */
package app.pribedor.v2.data.repository.customcolors

import app.pribedor.v2.data.local.customcolors.CustomColorsDao
import app.pribedor.v2.data.model.customcolors.CustomColorType
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.remote.user.UserService
import app.pribedor.v2.ext.toHexRGB
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import timber.log.Timber

class CustomColorsRepository @Inject constructor(
    private val customColorsDao: CustomColorsDao,
    private val userService: UserService
) {

    private val colors = MutableStateFlow(defaultCustomColors)

    suspend fun loadColors() {
        val loadedColors = customColorsDao.getColors()
        colors.emit(loadedColors)
    }

    suspend fun saveColor(type: CustomColorType, color: String) {
        customColorsDao.saveColor(type, color)
        // Reloading first means the snapshot read below already holds the new color; the API
        // always receives all three colors, not just the changed one.
        loadColors()

        val currentColors = colors.value
        try {
            userService.updateCustomColors(
                myColor = currentColors.me.toHexRGB(),
                partnerColor = currentColors.partner.toHexRGB(),
                sharedColor = currentColors.shared.toHexRGB()
            ).collect()
        } catch (e: Exception) {
            // The local save is kept when the sync fails, so local and remote colors can differ
            // until syncLocalColorsToApi succeeds.
            Timber.e(e, "Failed to sync colors to API")
        }
    }

    fun colorChanges(): Flow<CustomColors> = colors.asStateFlow()

    fun colors() = colors.value

    /**
     * Unlike saveColor, this writes locally only and makes no API call.
     */
    suspend fun saveColorsFromApi(myColor: String, partnerColor: String, sharedColor: String) {
        customColorsDao.saveColor(CustomColorType.Me, myColor)
        customColorsDao.saveColor(CustomColorType.Partner, partnerColor)
        customColorsDao.saveColor(CustomColorType.Shared, sharedColor)
        loadColors()
    }

    /**
     * Errors are not caught here, so callers see network failures directly.
     */
    suspend fun syncLocalColorsToApi() {
        val currentColors = colors.value
        userService.updateCustomColors(
            myColor = currentColors.me.toHexRGB(),
            partnerColor = currentColors.partner.toHexRGB(),
            sharedColor = currentColors.shared.toHexRGB()
        ).collect()
    }
}
