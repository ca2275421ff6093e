/*
 * Holds one navigation entry (label resource id, icon, badge count, target) and decides whether a
 * destination spec belongs to it: matches picks the entry's own route, then matchFound tests the
 * spec against that route and the sub-destination list.
 */
package app.pribedor.v2.presentation

import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

data class NavItem(
    val textId: Int,
    val icon: NavItemIcon,
    val badgeCount: Int = 0,
    val destination: TypedDestinationSpec<*>? = null,
    val direction: Direction? = null,
    val subDestinations: List<TypedDestinationSpec<*>>
) {
    /**
     * True when dest's route equals targetRoute or the route of any sub-destination; the
     * sub-destinations are never compared with targetRoute.
     */
    private fun NavItem.matchFound(
        dest: TypedDestinationSpec<*>,
        targetRoute: String
    ): Boolean {
        return if (dest.route == targetRoute) {
            true
        } else if (subDestinations.isNotEmpty()) {
            for (
            spec in subDestinations
        ) {
                // A spec listed here matches even though its route differs from the entry's route.
                if (spec.route == dest.route) return true
            }
            false
        } else false
    }

    fun matches(dest: TypedDestinationSpec<*>): Boolean {
        // destination wins when both are set; direction is read only when destination is null, and
        // an item with neither never matches.
        return if (destination != null) {
            matchFound(dest, destination.route)
        } else {
            direction?.run {
                matchFound(dest, direction.route)
            } ?: false
        }
    }
}
