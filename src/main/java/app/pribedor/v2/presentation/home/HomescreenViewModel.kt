/*
 * Drives the home screen through events dispatched by onTriggerEvent. Events that carry a scope
 * launch their work in it; the others call safeLaunch without a scope. Only the scope-carrying
 * handlers write state. Each copies one field into the current data, or into a default
 * HomescreenViewState while still Loading, so the user, sections, unread count and network flag
 * fill in independently. The fetches, the couple invite and view-more set no state here.
 */
package app.pribedor.v2.presentation.home

import android.app.Activity
import app.pribedor.network.api.model.HomeScreenSection
import app.pribedor.network.api.model.NavigationButtonType
import app.pribedor.network.api.model.User
import app.pribedor.v2.domain.usecase.app.SubscribeNetworkAvailabilityChanges
import app.pribedor.v2.domain.usecase.chat.GetUnreadMessageCountState
import app.pribedor.v2.domain.usecase.chat.SubscribeUnreadMessageCount
import app.pribedor.v2.domain.usecase.couple.CreateCouple
import app.pribedor.v2.domain.usecase.home.FetchHomeSections
import app.pribedor.v2.domain.usecase.home.SubscribeHomeSectionChanges
import app.pribedor.v2.domain.usecase.user.FetchUser
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import app.pribedor.v2.domain.usecase.user.UpdateUserReviewedApp
import app.pribedor.v2.navigation.UniversalNavigator
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.ErrorHandler
import app.pribedor.v2.presentation.framework.MviViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * Holds the home sections, the user, the unread chat count and network availability. The screen
 * shows its loading sections until sections arrive.
 */
class HomescreenViewModel @Inject constructor(
    private val fetchHomeSections: FetchHomeSections,
    private val updateUserReviewedApp: UpdateUserReviewedApp,
    private val subscribeUserChanges: SubscribeUserChanges,
    private val subscribeHomeSectionChanges: SubscribeHomeSectionChanges,
    private val createCouple: CreateCouple,
    private val fetchUser: FetchUser,
    private val getUnreadMessageCountState: GetUnreadMessageCountState,
    private val subscribeUnreadMessageCount: SubscribeUnreadMessageCount,
    private val subscribeNetworkAvailabilityChanges: SubscribeNetworkAvailabilityChanges,
) : MviViewModel<HomescreenViewState, BaseViewState<HomescreenViewState>, HomescreenEvent>(BaseViewState.Loading) {

    /**
     * Events carrying a scope bind their collection to it, so collection lasts only as long as
     * that scope. The rest use safeLaunch's default.
     */
    override fun onTriggerEvent(eventType: HomescreenEvent) {
        when (eventType) {
            HomescreenEvent.LoadUser -> onLoadUser()
            is HomescreenEvent.GetUnreadMessageCount -> onGetUnreadMessageCount(eventType.scope, eventType.user)
            is HomescreenEvent.UseCoupleInviteCode -> onUseCoupleInviteCode(eventType.code)
            is HomescreenEvent.SubscribeToUserChanges -> onSubscribeToUserChanges(eventType.scope)
            is HomescreenEvent.SubscribeToHomeChanges -> onSubscribeToHomeChanges(eventType.scope)
            is HomescreenEvent.SubscribeNetworkAvailabilityChanges -> onSubscribeNetworkAvailabilityChanges(eventType.scope)
            is HomescreenEvent.SubscribeUnreadMessageCount -> onSubscribeUnreadMessageCount(eventType.scope)
            is HomescreenEvent.TrackEvent -> onTrackEvent(eventType.event)
            HomescreenEvent.LoadSections -> onLoadSections()
            is HomescreenEvent.ViewMore -> onViewMore(eventType.activity, eventType.navigator, eventType.section)
        }
    }

    private fun onLoadUser() {
        safeLaunch {
            // ErrorHandler.Ignore is passed here, unlike the couple call, and no result lambda is
            // given, so nothing in this class reads the fetched user.
            call(fetchUser(Unit), ErrorHandler.Ignore)
        }
    }

    private fun onLoadSections() {
        safeLaunch {
            call(fetchHomeSections(Unit), ErrorHandler.Ignore)
        }
    }

    /**
     * Joins the partner's couple with the code; the new couple reaches the screen through the user
     * and section changes that follow.
     */
    private fun onUseCoupleInviteCode(code: String) {
        safeLaunch {
            // The reloads run only in the block handed to call. Each reload starts its own launch,
            // so the user and section fetches are not ordered against each other.
            call(createCouple(CreateCouple.Params(code))) {
                onLoadUser()
                onLoadSections()
            }
        }
    }

    private fun onSubscribeToUserChanges(scope: CoroutineScope) {
        safeLaunch(scope) {
            // Example: if sections already arrived, a user emission keeps them and replaces only
            // user. If the state is still Loading, the copy starts from a default
            // HomescreenViewState.
            call(subscribeUserChanges(Unit)) { user ->
                setState(BaseViewState.Data(dataStateOr(HomescreenViewState()).copy(user = user)))
            }
        }
    }

    private fun onSubscribeToHomeChanges(scope: CoroutineScope) {
        safeLaunch(scope) {
            call(subscribeHomeSectionChanges(Unit)) { sections ->
                setState(BaseViewState.Data(dataStateOr(HomescreenViewState()).copy(sections = sections)))
            }
        }
    }

    private fun onGetUnreadMessageCount(scope: CoroutineScope, user: User) {
        safeLaunch(scope) {
            // This handler and the subscription below both write unreadMessageCount, so whichever
            // emits last wins. The caller's scope is also handed to the use case itself.
            call(getUnreadMessageCountState(GetUnreadMessageCountState.Params(scope, user)), ErrorHandler.Ignore) { count ->
                setState(BaseViewState.Data(dataStateOr(HomescreenViewState()).copy(unreadMessageCount = count)))
            }
        }
    }

    private fun onSubscribeUnreadMessageCount(scope: CoroutineScope) {
        safeLaunch(scope) {
            call(subscribeUnreadMessageCount(Unit), ErrorHandler.Ignore) { count ->
                setState(BaseViewState.Data(dataStateOr(HomescreenViewState()).copy(unreadMessageCount = count)))
            }
        }
    }

    private fun onSubscribeNetworkAvailabilityChanges(scope: CoroutineScope) {
        safeLaunch(scope) {
            // Network availability is merged like the other fields, so a change in it never resets
            // the sections or the user.
            call(subscribeNetworkAvailabilityChanges(Unit)) { isNetworkAvailable ->
                setState(BaseViewState.Data(dataStateOr(HomescreenViewState()).copy(isNetworkAvailable = isNetworkAvailable)))
            }
        }
    }

    /**
     * Follows the section's view-more button. A review button first marks the app as reviewed and
     * navigates once that is saved.
     */
    private fun onViewMore(activity: Activity, navigator: DestinationsNavigator, section: HomeScreenSection) {
        // A section without a view-more button makes the tap a no-op.
        val button = section.viewMoreButton ?: return
        // Navigation is wrapped in a lambda so both branches below share the same call and
        // arguments.
        val navigate = {
            UniversalNavigator.navigate(
                activity,
                navigator,
                button.type,
                button.navigateToEntityType,
                button.navigateToEntityId,
                button.navigateToScreenId,
                button.eventDate,
                button.navigateToUrl,
            )
        }
        safeLaunch {
            // For a review button, navigate is passed as the update's result handler, so it runs
            // only when call invokes that handler after the update.
            if (button.type == NavigationButtonType.REVIEW_PRIBEDOR) {
                call(updateUserReviewedApp(UpdateUserReviewedApp.Params(true))) { navigate() }
            } else {
                // Other button types navigate at once, though still from the launched coroutine.
                navigate()
            }
        }
    }
}
