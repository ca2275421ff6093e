/*
 * Events for the profile photo selector: a reset, or an upload request carrying a navigator and
 * the photo file.
 */
package app.pribedor.v2.presentation.more.profile.profilephoto

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import java.io.File

sealed class ProfilePhotoSelectorEvent {
    /**
     * A singleton, since a reset carries no data.
     */
    object Reset : ProfilePhotoSelectorEvent()
    data class UploadProfilePhoto(val navigator: DestinationsNavigator, val file: File) : ProfilePhotoSelectorEvent()
}
