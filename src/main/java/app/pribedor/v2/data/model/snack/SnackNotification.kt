/*
 * Holds a snackbar message and its id, defaulting to a short duration with no dismiss action.
 */
package app.pribedor.v2.data.model.snack

import androidx.compose.material3.SnackbarDuration

/**
 * As a plain class rather than a data class, two instances compare equal only when they are the
 * same object.
 */
class SnackNotification(
    val message: String,
    val messageId: Int,
    val withDismissAction: Boolean = false,
    val duration: SnackbarDuration = SnackbarDuration.Short
)
