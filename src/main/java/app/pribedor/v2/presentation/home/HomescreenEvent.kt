/*
 * Lists every home-screen action as one sealed hierarchy, so a `when` over it can be exhaustive.
 * Events that start subscriptions or counts carry the caller's CoroutineScope. Navigation events
 * carry the navigator, and ViewMore also carries the Activity.
 */
package app.pribedor.v2.presentation.home

import android.app.Activity
import app.pribedor.network.api.model.AnalyticEvent
import app.pribedor.network.api.model.HomeScreenSection
import app.pribedor.network.api.model.User
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.CoroutineScope

sealed class HomescreenEvent {
    object LoadUser : HomescreenEvent()
    /**
     * Needs the User as well as a scope, unlike SubscribeUnreadMessageCount, which takes only a
     * scope.
     */
    data class GetUnreadMessageCount(val scope: CoroutineScope, val user: User) : HomescreenEvent()
    data class UseCoupleInviteCode(val code: String) : HomescreenEvent()
    data class SubscribeToUserChanges(val scope: CoroutineScope, val navigator: DestinationsNavigator) : HomescreenEvent()
    data class SubscribeToHomeChanges(val scope: CoroutineScope) : HomescreenEvent()
    data class SubscribeNetworkAvailabilityChanges(val scope: CoroutineScope) : HomescreenEvent()
    data class SubscribeUnreadMessageCount(val scope: CoroutineScope) : HomescreenEvent()
    data class TrackEvent(val event: AnalyticEvent) : HomescreenEvent()
    object LoadSections : HomescreenEvent()
    data class ViewMore(val activity: Activity, val navigator: DestinationsNavigator, val section: HomeScreenSection) : HomescreenEvent()

}
