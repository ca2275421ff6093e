/*
 * Defines the argument-free destination for choosing a profile photo, shown as a bottom sheet
 * rather than a full screen because its style is DestinationStyleBottomSheet. Content only hands
 * the screen this scope's navigator, building no dependency container and supplying no view model.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.more.profile.profilephoto.ProfilePhotoSelectorRoot
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object ProfilePhotoSelectorRootDestination : BaseRoute(), DirectionDestinationSpec {
  public override val route: String = "profile_photo_selector_root"

  public override val baseRoute: String = "profile_photo_selector_root"

  /**
   * The object itself serves as the Direction, since there are no arguments to encode.
   */
  public operator fun invoke(): Direction = this

  @Composable
  @Suppress(
      "VAL_REASSIGNMENT",
      "ACTUAL_WITHOUT_EXPECT",
      "UNUSED_PARAMETER"
  )
  public override fun DestinationScope<Unit>.Content() {
    ProfilePhotoSelectorRoot(navigator = destinationsNavigator)
  }

  public override val style: DestinationStyle = DestinationStyleBottomSheet

  public override fun toString(): String = "ProfilePhotoSelectorRootDestination"
}
