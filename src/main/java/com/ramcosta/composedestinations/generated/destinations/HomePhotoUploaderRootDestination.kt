/*
 * Declares the photo uploader destination, presented as a bottom sheet and taking no route
 * arguments; its Content hands the scope's navigator to HomePhotoUploaderRoot.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.home.photo.HomePhotoUploaderRoot
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public data object HomePhotoUploaderRootDestination : BaseRoute(), DirectionDestinationSpec {
    /**
     * With no argument placeholders the route equals baseRoute, so this single object is both the
     * spec and its only Direction.
     */
    override val route: String = "home_photo_uploader_root"

    override val style: DestinationStyle = DestinationStyleBottomSheet

    override val baseRoute: String = "home_photo_uploader_root"

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val navigator: DestinationsNavigator = destinationsNavigator
        HomePhotoUploaderRoot(navigator = navigator)
    }

    /**
     * Calling HomePhotoUploaderRootDestination() returns this object for navigate calls.
     */
    public operator fun invoke(): Direction = this
}
