/*
 * Holds the screen state, whose success flow defaults to an empty flow emitting nothing.
 */
package app.pribedor.v2.presentation.more.profile.profilephoto

import app.pribedor.network.api.model.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

data class ProfilePhotoSelectorViewState(
    val success: Flow<Success> = emptyFlow()
)
