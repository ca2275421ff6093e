/*
 * Declares the partner invitation destination, presented as a bottom sheet with no route
 * arguments; Content hands the scope's navigator to InvitePartnerRoot.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.invite.InvitePartnerRoot
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public data object InvitePartnerRootDestination : BaseRoute(), DirectionDestinationSpec {
    /**
     * Route and baseRoute hold the same string because no argument segments are appended, so keep
     * both in step if renamed.
     */
    override val route: String = "invite_partner_root"

    override val style: DestinationStyle = DestinationStyleBottomSheet

    override val baseRoute: String = "invite_partner_root"

    @Composable
    override fun DestinationScope<Unit>.Content() {
        val navigator: DestinationsNavigator = destinationsNavigator
        InvitePartnerRoot(navigator = navigator)
    }

    /**
     * Calling InvitePartnerRootDestination() yields this object as the Direction to navigate to.
     */
    public operator fun invoke(): Direction = this
}
