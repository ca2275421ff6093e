/*
 * Holds the more screen's immutable state: the signed-in user, profile photo upload flag, theme
 * choice, passkey result, custom colors and Intercom flag.
 */
package app.pribedor.v2.presentation.more

import app.pribedor.network.api.model.User
import app.pribedor.v2.data.model.credentials.PasskeyResult
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.model.preference.ThemePreference

/**
 * Every field has a default, so MoreViewState() builds the state before any data arrives.
 */
data class MoreViewState(
    val user: User? = null,
    val uploadingProfilePhoto: Boolean = false,
    val darkModePreference: ThemePreference = ThemePreference.System,
    val passkeyResponse: PasskeyResult? = null,
    val customColors: CustomColors = defaultCustomColors,
    val useIntercom: Boolean = false
)
