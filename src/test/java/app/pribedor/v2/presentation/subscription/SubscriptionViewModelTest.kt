/*
 * Builds SubscriptionViewModel by hand over real repositories and mocks the Purchases SDK so every
 * logIn fails with a store error. It checks that restoring purchases neither makes the account
 * subscribed nor runs the close callback. User data comes from the signed-in session's services.
 * The test starts the user-change subscription, fetches the user and waits until the state holds
 * it before restoring.
 */
package app.pribedor.v2.presentation.subscription

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.pribedor.StandInSession
import app.pribedor.awaitData
import app.pribedor.v2.data.model.user.hasValidSubscription
import app.pribedor.v2.data.remote.subscription.SubscriptionService
import app.pribedor.v2.data.remote.user.UserService
import app.pribedor.v2.data.repository.activity.ActivityRepository
import app.pribedor.v2.data.repository.subscription.SubscriptionRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.subscription.RestorePurchases
import app.pribedor.v2.domain.usecase.user.FetchUser
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.interfaces.LogInCallback
import dagger.Lazy
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentMatchers.anyString
import org.mockito.Mockito.doAnswer
import org.mockito.Mockito.mock
import org.mockito.kotlin.any
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionViewModelTest {
    @get:Rule val session = StandInSession()

    @Test
    fun withNoStoreToPayAtRestoringLeavesTheAccountUnsubscribedAndThePaywallOpen() {
        session.signIn("sam@mail.example")
        // The billing store can't be had here: it answers every sign-in with an error (unpaid).
        val purchases = mock(Purchases::class.java)
        // Index 1 is the LogInCallback. It gets onError straight away, on the calling thread.
        doAnswer { (it.arguments[1] as LogInCallback).onError(PurchasesError(PurchasesErrorCode.StoreProblemError, "no store")) }
            .`when`(purchases).logIn(anyString(), any())
        // Lazy hands back the mocked Purchases each time it is read.
        val subscriptions = SubscriptionRepository(SubscriptionService(Lazy { purchases }, mock()), ActivityRepository())
        val users = UserRepository(mock(), UserService(session.services), mock(), mock(), mock(), mock(), mock(), mock(), mock())
        val vm = SubscriptionViewModel(mock(), mock(), mock(), RestorePurchases(subscriptions), SubscribeUserChanges(users), FetchUser(users, mock()))

        // Collects user changes in the view model's own scope.
        vm.onTriggerEvent(SubscriptionEvent.SubscribeUserChanges(vm.viewModelScope))
        vm.onTriggerEvent(SubscriptionEvent.FetchUser)
        // Waits until the view state holds a user, and that user starts without a valid
        // subscription.
        val user = vm.awaitData { it.user != null }.user!!
        assertFalse(user.hasValidSubscription())

        var closed = false
        vm.onTriggerEvent(SubscriptionEvent.RestorePurchases { closed = true })
        // A fixed 500 ms wait. After it, the close callback must still not have run, so the failed
        // restore keeps the paywall open.
        Thread.sleep(500)
        assertFalse(closed)
        // The state's user is still unsubscribed after the restore attempt.
        assertFalse(vm.awaitData().user!!.hasValidSubscription())
    }
}
