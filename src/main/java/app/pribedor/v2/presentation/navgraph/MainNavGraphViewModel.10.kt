package app.pribedor.v2.presentation.navgraph

import android.app.Activity
import app.pribedor.R
import app.pribedor.v2.domain.usecase.activity.SetActivity
import app.pribedor.v2.domain.usecase.category.FetchCategories
import app.pribedor.v2.domain.usecase.home.FetchHomeSections
import app.pribedor.v2.domain.usecase.subscription.FetchSubscriptionProducts
import app.pribedor.v2.domain.usecase.todos.FetchItemCategories
import app.pribedor.v2.domain.usecase.wishlist.FetchWishlistItems
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.ErrorHandler
import app.pribedor.v2.presentation.framework.MviViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The MainNavGraph ViewModel
 */
@HiltViewModel
class MainNavGraphViewModel @Inject constructor(
    private val fetchItemCategories: FetchItemCategories,
    private val fetchHomeSections: FetchHomeSections,
    private val fetchCategories: FetchCategories,
    private val fetchSubscriptionProducts: FetchSubscriptionProducts,
    private val setActivity: SetActivity,
    private val fetchWishlistItems: FetchWishlistItems,
) : MviViewModel<
        MainNavGraphViewState,
        BaseViewState<MainNavGraphViewState>,
        MainNavGraphEvent
        >() {

    // Unlike the other fetches, a failure here is handed to ErrorHandler.Ignore and names no
    // message string.
    private fun onFetchWishlistItems() = safeLaunch {
        fetchWishlistItems(Unit).call(handler = ErrorHandler.Ignore)
    }

    private fun onFetchItemCategories() = safeLaunch {
        fetchItemCategories(Unit).call(
            handler = ErrorHandler.ErrorNotification(
                R.string.failed_to_fetch_item_categories,
            ),
        )
    }

    // Resets the view state to a fresh default state.
    private fun onClearError() = safeLaunch {
        setState(BaseViewState.Data(MainNavGraphViewState()))
    }

    private fun onSetMainActivity(mainActivity: Activity) = safeLaunch {
        // No handler is passed, so whatever default handler call declares applies if this fails.
        setActivity(SetActivity.Params(mainActivity)).call()
    }

    private fun onFetchHomeSections() = safeLaunch {
        fetchHomeSections(Unit).call(
            handler = ErrorHandler.ErrorNotification(
                R.string.failed_to_fetch_home,
            ),
        )
    }

    private fun onFetchCategories() = safeLaunch {
        // The empty callback drops the fetched result; only the failure message is set for this
        // call.
        fetchCategories(Unit).call(
            handler = ErrorHandler.ErrorNotification(
                R.string.failed_to_fetch_categories,
            ),
            function = { },
        )
    }

    private fun onFetchSubscriptionProducts() = safeLaunch {
        // As with categories, the empty callback drops the result and only the failure string is
        // supplied.
        fetchSubscriptionProducts(Unit).call(
            handler = ErrorHandler.ErrorNotification(
                R.string.failed_to_fetch_subscription_products,
            ),
            function = { },
        )
    }
}
