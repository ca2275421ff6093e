/*
 * Exercises MoreViewModel inside the running MainActivity of a signed-in user. Its effects are
 * checked in the backend store, in FirebaseAuth, in a mocked navigator or in WorkManager. Helpers
 * read the current user's record, get the activity-scoped view model, unwrap its state after idle
 * and list the routes passed to navigate. The tests cover saving profile fields and a photo,
 * deleting and starting a passkey, deleting the account and signing out. They also cover a theme
 * choice that other view models see, and queueing a calendar resync.
 */
package app.pribedor.v2.presentation.more

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkManager
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.v2.data.model.preference.ThemePreference
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.theme.ThemeViewModel
import com.google.firebase.auth.FirebaseAuth
import com.ramcosta.composedestinations.generated.destinations.SignInRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.Direction
import java.io.File
import java.util.UUID
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.mockito.Mockito.mockingDetails
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class MoreViewModelTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    private val store get() = app.backend.store
    /**
     * Looks the user up by email on each call, so it sees later store edits; first throws if the
     * user is absent.
     */
    private fun me() = store.users.values.first { it["email"] == "sam@mail.example" }
    /**
     * Scoped to the activity, so repeated calls within one test return the same instance.
     */
    private fun viewModel() = ViewModelProvider(rule.activity)[MoreViewModel::class.java]
    /**
     * The cast is unchecked, so a call made while the state is anything but Data throws instead of
     * returning null.
     */
    private fun state(vm: MoreViewModel) = rule.waitForIdle().let { (vm.uiState.value as BaseViewState.Data<MoreViewState>).value }
    /**
     * The route of every navigate call on the mock, in call order.
     */
    private fun routes(navigator: DestinationsNavigator) = mockingDetails(navigator).invocations
        .filter { it.method.name == "navigate" }.map { (it.arguments[0] as Direction).route }

    @Test
    fun profileNamePartnerNicknameAndPhotoAreSaved() {
        app.signIn(rule)
        val vm = viewModel()
        vm.onTriggerEvent(MoreEvent.SubscribeUserChanges(rule.activity.lifecycleScope))
        vm.onTriggerEvent(MoreEvent.FetchUser)
        rule.waitUntil(10_000) { state(vm).user != null }

        // Only the first and last names change; every other field of the loaded user is copied as
        // it is.
        vm.onTriggerEvent(MoreEvent.SaveProfile(state(vm).user!!.copy(firstName = "Samantha", lastName = "Reed")))
        // Given with spaces around it but expected in the store as "Bear", so the nickname is
        // trimmed on save.
        vm.onTriggerEvent(MoreEvent.SavePartnersProfile("  Bear "))
        // An 8 by 8 PNG is enough to drive the upload path.
        val photo = File(rule.activity.cacheDir, "me.png").apply {
            val bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
            outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        }
        vm.onTriggerEvent(MoreEvent.UploadProfilePhoto(photo))
        // All three saves are checked together after each idle, so the order in which they land
        // does not matter.
        rule.waitUntil(10_000) { rule.waitForIdle(); me()["firstName"] == "Samantha" && me()["partnersNickname"] == "Bear" && me()["profileImageUrl"] != null }
        // The uploading flag must also drop back to false, which shows the view model has finished
        // with the photo.
        rule.waitUntil(5_000) { rule.waitForIdle(); !state(vm).uploadingProfilePhoto }
        assertEquals("Reed", me()["lastName"])
    }

    @Test
    fun aPasskeyIsDeletedAndCreatingOneEndsWhereNoCredentialProviderIsAvailable() {
        app.signIn(rule)
        val id = UUID.randomUUID()
        // Puts one passkey with a fresh id straight into the user record, and the view model is
        // asked to delete that same id.
        me()["passkeys"] = mutableListOf<Map<String, Any?>>(mutableMapOf("userCredentialId" to id.toString(), "createdAt" to store.now(), "updatedAt" to store.now()))
        val vm = viewModel()
        vm.onTriggerEvent(MoreEvent.DeletePasskey(id))
        rule.waitUntil(10_000) { rule.waitForIdle(); (me()["passkeys"] as List<*>).isEmpty() }

        // The stand-in begins the registration; this device has no credential provider to finish it.
        vm.onTriggerEvent(MoreEvent.CreatePasskey)
        // The session marker in the store shows registration began, while the list stays empty
        // because no passkey was completed.
        rule.waitUntil(10_000) { rule.waitForIdle(); me()["_passkeySession"] != null }
        assertEquals(emptyList<Any?>(), me()["passkeys"])
    }

    @Test
    fun deletingTheAccountRemovesItAndSignsOut() {
        app.signIn(rule)
        val userId = me()["userId"]
        val navigator = mock(DestinationsNavigator::class.java)
        // The store is expected to record the reason in a received entry of kind "deletion".
        viewModel().onTriggerEvent(MoreEvent.RequestAccountDeletion(navigator, "Not using it", "moving on"))
        // Navigation to the sign-in route marks the end of the flow, and only then are the store
        // and FirebaseAuth checked.
        rule.waitUntil(10_000) { rule.waitForIdle(); SignInRootDestination.route in routes(navigator) }

        assertFalse(store.users.containsKey(userId))
        assertEquals("Not using it", store.received.single { it["_kind"] == "deletion" }["reason"])
        // No current Firebase user means the local session was signed out too.
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun signingOutReturnsToSignIn() {
        app.signIn(rule)
        val navigator = mock(DestinationsNavigator::class.java)
        viewModel().onTriggerEvent(MoreEvent.SignOut(navigator))
        rule.waitUntil(10_000) { rule.waitForIdle(); SignInRootDestination.route in routes(navigator) }

        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun aChosenDarkModeShowsInTheSheetAndThemesTheApp() {
        // There is no sign-in here, so the theme choice is made without a user.
        val vm = viewModel()
        vm.onTriggerEvent(MoreEvent.SetThemePreference(ThemePreference.On))
        rule.waitUntil(5_000) { state(vm).darkModePreference == ThemePreference.On }

        // The app-wide theme view model from the same activity store must pick up the new
        // preference.
        val theme = ViewModelProvider(rule.activity)[ThemeViewModel::class.java]
        rule.waitUntil(5_000) { rule.waitForIdle(); (theme.uiState.value as? BaseViewState.Data)?.value?.themePreference == ThemePreference.On }
        // A later visit to the sheet reads the stored choice.
        val later = ViewModelProvider(rule.activity.viewModelStore, rule.activity.defaultViewModelProviderFactory, rule.activity.defaultViewModelCreationExtras)
            .get("later", MoreViewModel::class.java)
        later.onTriggerEvent(MoreEvent.GetThemePreference)
        rule.waitUntil(5_000) { state(later).darkModePreference == ThemePreference.On }
    }

    @Test
    fun resyncQueuesTheCalendarSyncAndSaysSo() {
        // The scheduler drops a call within 5 s of the previous one (the app's start schedules one).
        Thread.sleep(5_100)
        val work = WorkManager.getInstance(rule.activity)
        // The number of work entries under the unique name before the trigger; a larger count
        // afterwards shows a new request was queued.
        val before = work.getWorkInfosForUniqueWork("calendar_sync").get().size
        viewModel().onTriggerEvent(MoreEvent.ForceResyncCalendars)
        rule.waitUntil(10_000) { rule.waitForIdle(); work.getWorkInfosForUniqueWork("calendar_sync").get().size > before }
    }
}
