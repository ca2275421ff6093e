/*
 * Bundles the string resource ids and kind of one snack notification.
 */
package app.pribedor.v2.presentation

import androidx.annotation.StringRes

data class SnackData(
    @StringRes val messageId: Int,
    @StringRes val titleId: Int,
    val type: SnackNotificationType
)
