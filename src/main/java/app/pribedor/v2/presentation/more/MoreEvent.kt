/*
 * Defines the closed set of actions a MoreEvent handler can receive. Each case without input is a
 * singleton data object, and each case with input is a data class holding the values that action
 * needs.
 */
package app.pribedor.v2.presentation.more

import app.pribedor.network.api.model.User
import app.pribedor.v2.data.model.preference.ThemePreference
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

/**
 * Because the class is sealed, a when over MoreEvent can cover every case without an else branch.
 */
sealed class MoreEvent {

    data object LoadExperimentFlags : MoreEvent()

    data object GetThemePreference : MoreEvent()

    data class SetThemePreference(val preference: ThemePreference) : MoreEvent()

    /**
     * All three Subscribe events carry a CoroutineScope supplied by the sender, so the sender
     * chooses the scope.
     */
    data class SubscribeToThemePreferenceChanges(val scope: CoroutineScope) : MoreEvent()

    data class SubscribeToCustomColorChanges(val scope: CoroutineScope) : MoreEvent()

    data object FetchUser : MoreEvent()

    data class SaveProfile(val user: User) : MoreEvent()

    data class SubscribeUserChanges(val scope: CoroutineScope) : MoreEvent()

    data class UploadProfilePhoto(val file: File) : MoreEvent()

    data class SavePartnersProfile(val nickname: String) : MoreEvent()

    data object OpenHelpAndSupport : MoreEvent()

    data object ForceResyncCalendars : MoreEvent()

    data object Disconnect : MoreEvent()
    
    data object CreatePasskey : MoreEvent()

    data class DeletePasskey(val userCredentialId: UUID) : MoreEvent()

    /**
     * Only this event and SignOut carry a DestinationsNavigator.
     */
    data class RequestAccountDeletion(
        val navigator: DestinationsNavigator,
        val reason: String,
        val extraInfo: String
    ) : MoreEvent()

    data class SignOut(val navigator: DestinationsNavigator) : MoreEvent()
}
