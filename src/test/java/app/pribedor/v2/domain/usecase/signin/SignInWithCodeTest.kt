package app.pribedor.v2.domain.usecase.signin

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.pribedor.AndroidKeyStore
import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.CalendarEventType
import app.pribedor.network.api.model.CalendarEventVisibility
import app.pribedor.network.api.model.Todo
import app.pribedor.network.api.model.UserTodoAssignee
import app.pribedor.v2.data.local.app.AppResources
import app.pribedor.v2.data.local.app.AppStateDao
import app.pribedor.v2.data.local.auth.AuthTokenDao
import app.pribedor.v2.data.local.calendar.DeviceCalendarEventReader
import app.pribedor.v2.data.local.calendar.DeviceCalendarReader
import app.pribedor.v2.data.local.calendar.DeviceCalendarWriter
import app.pribedor.v2.data.local.consent.ConsentStateDao
import app.pribedor.v2.data.local.deviceimages.DeviceImagesReader
import app.pribedor.v2.data.local.di.LocalDatabase
import app.pribedor.v2.data.local.track.TrackEventStateDao
import app.pribedor.v2.data.model.calendar.CalendarRecurringEventUpdateAction
import app.pribedor.v2.data.model.signin.SignInResult
import app.pribedor.v2.data.remote.Service
import app.pribedor.v2.data.remote.ServiceHelper
import app.pribedor.v2.data.remote.app.FacebookService
import app.pribedor.v2.data.remote.app.FirebaseAuthService
import app.pribedor.v2.data.remote.app.GoogleService
import app.pribedor.v2.data.remote.auth.AuthService
import app.pribedor.v2.data.remote.calendar.UserCalendarEventService
import app.pribedor.v2.data.remote.calendar.UserCalendarRecurringEventService
import app.pribedor.v2.data.remote.calendar.UserCalendarService
import app.pribedor.v2.data.remote.consent.ConsentService
import app.pribedor.v2.data.remote.support.IntercomService
import app.pribedor.v2.data.remote.todos.TodosService
import app.pribedor.v2.data.remote.user.UserService
import app.pribedor.v2.data.repository.app.AppStateRepository
import app.pribedor.v2.data.repository.auth.AuthRepository
import app.pribedor.v2.data.repository.calendar.CalendarRepository
import app.pribedor.v2.data.repository.calendar.EventRepository
import app.pribedor.v2.data.repository.calendar.UserCalendarEventCacheRepository
import app.pribedor.v2.data.repository.consent.ConsentRepository
import app.pribedor.v2.data.repository.deviceimages.DeviceImagesRepository
import app.pribedor.v2.data.repository.todos.TodosRepository
import app.pribedor.v2.data.repository.track.TrackEventsRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.analytics.TrackEvent
import app.pribedor.v2.domain.usecase.app.GetFirebaseToken
import app.pribedor.v2.domain.usecase.app.GetFirebaseUser
import app.pribedor.v2.domain.usecase.auth.GetAccessToken
import app.pribedor.v2.domain.usecase.auth.GetRefreshToken
import app.pribedor.v2.domain.usecase.auth.SaveAccessToken
import app.pribedor.v2.domain.usecase.consent.SyncConsentState
import app.pribedor.v2.domain.usecase.offline.UpsertOfflineRequest
import app.pribedor.v2.domain.usecase.user.FetchUser
import backend.BackendStandIn
import com.google.firebase.auth.FirebaseAuth
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.security.Security
import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentMatchers
import org.mockito.Mockito.doReturn
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Signs in by emailed code through the app's own use cases, services and token handling against
 * the backend and sign-in stand-ins, then works with the signed-in account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, sdk = [35])
class SignInWithCodeTest {
    /**
     * The provider list is global to the process and every test instance runs this, so the
     * provider is added only when it is not already registered.
     */
    init {
        // AuthTokenDao keeps the tokens' key in Android's keystore.
        if (Security.getProvider(AndroidKeyStore.name) == null) Security.addProvider(AndroidKeyStore)
    }

    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * One preferences file backs the token, app state, consent and event-tracking stores alike.
     */
    private val prefs = context.getSharedPreferences("sign-in-with-code", Context.MODE_PRIVATE)
    /**
     * Started while the test instance is built; tearDown closes it.
     */
    private val backend = BackendStandIn().start()
    private val trackEvent = mock(TrackEvent::class.java)
    private val upsertOffline = mock(UpsertOfflineRequest::class.java)
    /**
     * Assigned in setUp; until then only the Lazy below refers to it.
     */
    private lateinit var helper: ServiceHelper
    /**
     * The Lazy reads helper only when a service first needs it, which is after setUp, so the
     * services in the fields below can be built earlier.
     */
    private val lazyHelper = dagger.Lazy { helper }
    private val intercom = mock(IntercomService::class.java)
    private val authRepository = AuthRepository(AuthService(lazyHelper), AuthTokenDao(context, prefs), intercom)
    /**
     * getInstance supplies the database behind the user DAO and the event cache DAO used later.
     */
    private val database = LocalDatabase.getInstance(context)
    private val userRepository = UserRepository(
        DeviceImagesReader(), UserService(lazyHelper), FirebaseAuthService(FirebaseAuth.getInstance()),
        mock(FacebookService::class.java), mock(GoogleService::class.java), DeviceImagesRepository(DeviceImagesReader()),
        TrackEventsRepository(TrackEventStateDao(prefs)), database.userDao(), intercom,
    )
    /**
     * App state reads and writes the same preferences and repositories the sign-in use cases use.
     */
    private val appState = AppStateRepository(AppStateDao(prefs), userRepository, authRepository, context)
    private val getRefreshToken = GetRefreshToken(authRepository)
    private val requestSignInEmail = RequestSignInEmail(userRepository, appState)
    /**
     * Signing in also syncs consent, tracks the event and fetches the user, all over the same
     * helper.
     */
    private val signInWithCode = SignInWithCode(
        userRepository, SyncConsentState(ConsentRepository(ConsentStateDao(prefs), ConsentService(lazyHelper))),
        trackEvent, FetchUser(userRepository, getRefreshToken), appState,
    )

    @Before
    fun setUp() = runBlocking<Unit> {
        // Set before the helper exists and before any request, so every service builds its URLs
        // from the backend's address.
        System.setProperty(Service.baseUrlProperty, backend.baseUrl)
        // GetAccessToken is built over the same app state, user repository and auth repository
        // that signing in updates.
        val getAccessToken = GetAccessToken(
            GetFirebaseToken(appState), GetFirebaseUser(appState, userRepository), mock(), getRefreshToken, authRepository,
        )
        // mock() without a class infers each type from the parameter it fills; these dependencies
        // are given plain mocks.
        helper = ServiceHelper(trackEvent, mock(), OkHttpClient(), mock(), upsertOffline, mock(), mock(), getAccessToken, SaveAccessToken(authRepository))
        // The analytics and offline-store use cases must return a flow, so each gets a single Unit
        // instead of the mock's null.
        doReturn(flowOf(Unit)).`when`(trackEvent).invoke(any())
        doReturn(flowOf(Unit)).`when`(upsertOffline).invoke(any())
    }

    @After
    fun tearDown() {
        // Signs out so a Firebase user from one test does not carry into the next;
        // aWrongCodeIsRefused expects none.
        FirebaseAuth.getInstance().signOut()
        backend.close()
        System.clearProperty(Service.baseUrlProperty)
    }

    @Test
    fun signingInByEmailCodeLetsTheUserSaveAndReadBackATodoAndAnEvent() = runBlocking(Dispatchers.IO) {
        val code = emailedCode("sam@mail.example")

        // Completes sign-in with the code the backend printed for this address.
        val result = signInWithCode(SignInWithCode.Params(code)).first()

        assertEquals(SignInResult.SignInStatus.SignedInNewUser, result.status)
        // The !! fails the test unless signing in left a user to read.
        val user = userRepository.getUser().first()!!
        val todo = Todo(
            todoId = UUID.randomUUID(), name = "Buy flowers", assignee = UserTodoAssignee.BOTH,
            completed = false, privateTodo = false, attachmentUploadIds = emptyList(),
        )
        TodosRepository(TodosService(lazyHelper)).saveTodo(user.userId, todo).collect()
        // Fresh repositories, so what comes back was read from the backend, not a local cache.
        assertEquals("Buy flowers", TodosRepository(TodosService(lazyHelper)).fetchTodo(todo.todoId).first().name)

        // Fetches the user's own calendar so the event can be saved into it.
        val calendar = CalendarRepository(
            UserCalendarService(lazyHelper), DeviceCalendarReader(context), AppResources(context), DeviceCalendarWriter(context),
        ).getMyPribedorCalendar(user.userId).first()
        // Three days ahead in whole seconds; the fetch window below spans one day either side of
        // this.
        val start = OffsetDateTime.now().plusDays(3).withNano(0)
        val event = CalendarEvent(
            name = "Anniversary dinner", eventType = CalendarEventType.SHARED, startTime = start, endTime = start.plusHours(2),
            visibility = CalendarEventVisibility.PUBLIC, allDay = false, eventAttendees = emptyList(), shared = true,
            dateEvent = true, countdown = false, keyDate = false, attachmentUploadIds = emptyList(),
            calendarId = calendar.calendarId, calendarEventId = UUID.randomUUID(),
        )
        // eventRepository() builds a new repository on each call, so the fetch below does not read
        // the saving repository's in-memory events.
        eventRepository().saveEvent(event, false, CalendarRecurringEventUpdateAction.This, calendar.calendarId).collect()
        // Only the saved event should fall between one day before and one day after its start.
        val events = eventRepository().fetchAllEvents(start.minusDays(1), start.plusDays(1)).first()
        assertEquals(listOf(event.calendarEventId to "Anniversary dinner"), events.map { it.calendarEventId to it.name })
    }

    @Test
    fun aWrongCodeIsRefused() = runBlocking {
        val code = emailedCode("sam@mail.example")
        // Adds one, wraps within six digits and pads back to the code's length; for example 012345
        // becomes 012346 and 999999 becomes 000000.
        val wrongCode = ((code.toInt() + 1) % 1_000_000).toString().padStart(code.length, '0')

        val outcome = runCatching { signInWithCode(SignInWithCode.Params(wrongCode)).first() }

        // The failure must come from the sign-in itself, and no Firebase user may be left signed
        // in.
        assertTrue(outcome.isFailure)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    /** Requests a sign-in email; the stand-in prints the code on its console, where it is read. */
    private fun emailedCode(email: String): String {
        // Standard output is redirected into this buffer only while the request runs, and restored
        // in finally even when the request throws.
        val console = ByteArrayOutputStream()
        val original = System.out
        // Autoflush pushes each printed line into the buffer as soon as it is written.
        System.setOut(PrintStream(console, true))
        try {
            runBlocking { requestSignInEmail(RequestSignInEmail.Params(email)).collect() }
        } finally {
            System.setOut(original)
        }
        // Group 1 holds the digits; the !! fails the test when no code line was printed.
        return Regex("sign-in code for \\S+ is (\\d+)").find(console.toString())!!.groupValues[1]
    }

    /**
     * Builds a new EventRepository on each call over the real services, device reader and the
     * database's event cache.
     */
    private fun eventRepository() = EventRepository(
        UserCalendarEventService(lazyHelper), UserCalendarRecurringEventService(lazyHelper),
        DeviceCalendarEventReader(context), UserCalendarEventCacheRepository(database.userCalendarEventDao()),
    )

    /**
     * Registers Mockito's any matcher and then returns null through an unchecked cast, so Kotlin
     * accepts it where a non-null argument is typed.
     */
    private fun <T> any(): T {
        ArgumentMatchers.any<T>()
        @Suppress("UNCHECKED_CAST")
        return null as T
    }
}
