/*
 * Checks that the messaging service sends each kind of incoming push to its own handler. It builds
 * a real CUPNotificationManager from mocks, a recording CalendarSyncScheduler and the app's
 * NotificationManager. It then hands that manager to the service through a hand-built Hilt service
 * component, which is installed on the test application before the service is created. Five pushes
 * are delivered in turn: an IntercomService push, a chat message, a plain notification and two
 * calendar resync requests. The test ends by reading the posted notifications through
 * Robolectric's shadow and checking the recorded resync flags.
 */
package app.pribedor.service

import android.app.NotificationManager
import android.app.Service
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.pribedor.EntryPointTestApp
import app.pribedor.manager.CUPNotificationManager
import app.pribedor.network.api.model.User
import app.pribedor.v2.data.local.app.AppResources
import app.pribedor.v2.data.remote.support.IntercomService
import app.pribedor.v2.domain.usecase.calendar.CalendarSyncScheduler
import app.pribedor.v2.domain.usecase.chat.GetUnreadMessageCountState
import app.pribedor.v2.domain.usecase.notification.UpdateNotificationCount
import app.pribedor.v2.domain.usecase.user.GetUser
import com.google.firebase.messaging.RemoteMessage
import dagger.Lazy
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponent
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentMatchers
import org.mockito.Mockito.doReturn
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EntryPointTestApp::class)
class CUPFirebaseMessagingServiceTest {
    private val app = ApplicationProvider.getApplicationContext<EntryPointTestApp>()
    /**
     * The same NotificationManager is given to CUPNotificationManager and read back through its
     * shadow at the end, so the assertion sees exactly what the manager posted.
     */
    private val notifications = app.getSystemService(NotificationManager::class.java)

    @Test
    fun eachKindOfPushGoesToItsHandler() = runBlocking<Unit> {
        val intercom = mock(IntercomService::class.java)
        val getUser = mock(GetUser::class.java)
        // GetUser answers with a flow that completes without emitting, so no user is ever found
        // for any argument.
        doReturn(emptyFlow<User>()).`when`(getUser).invoke(any())
        // Records the fullResync flag of each scheduled sync in call order; the two resync pushes
        // below should leave false then true here.
        val syncs = mutableListOf<Boolean>()
        val manager = CUPNotificationManager(
            app, AppResources(app), notifications, mock(UpdateNotificationCount::class.java),
            object : CalendarSyncScheduler {
                override fun scheduleCalendarSync(fullResync: Boolean) { syncs += fullResync }
            },
            getUser, mock(GetUnreadMessageCountState::class.java), intercom,
        )
        // The service gets its fields from Hilt's service component, as in the app.
        app.component = object : GeneratedComponent, ServiceComponentManager.ServiceComponentBuilderEntryPoint {
            override fun serviceComponentBuilder() = object : ServiceComponentBuilder {
                override fun service(service: Service) = this
                // The built component also acts as the service's generated injector, so creating
                // the service runs injectCUPFirebaseMessagingService below and fills its Lazy
                // fields.
                override fun build(): ServiceComponent = object : ServiceComponent, CUPFirebaseMessagingService_GeneratedInjector {
                    override fun injectCUPFirebaseMessagingService(service: CUPFirebaseMessagingService) {
                        service.notificationManager = Lazy { manager }
                        // These two Lazies throw if the service ever calls get on them, so none of
                        // the pushes in this test may reach updateDevice or
                        // subscribeFirebaseUserChanges.
                        service.updateDevice = Lazy { error("not used") }
                        service.subscribeFirebaseUserChanges = Lazy { error("not used") }
                    }
                }
            }
        }
        // Creating the service is what triggers injection, so app.component has to be set before
        // this line.
        val service = Robolectric.buildService(CUPFirebaseMessagingService::class.java).create().get()

        val intercomPush = RemoteMessage(bundleOf("receiver" to "intercom_sdk", "gcm.n.e" to "1", "gcm.n.title" to "Support"))
        // Only this exact message is stubbed, so isIntercomMessage returns the mock's default
        // false for every other push and they go on to the app's own handling.
        doReturn(true).`when`(intercom).isIntercomMessage(intercomPush)
        service.onMessageReceived(intercomPush)
        verify(intercom).handleMessage(intercomPush)
        // A chat message goes to the chat handler, which shows nothing without a signed-in user.
        service.onMessageReceived(RemoteMessage(bundleOf("type" to "message.new", "message_id" to "m1", "gcm.n.e" to "1", "gcm.n.title" to "Chat")))
        // A push with only notification fields and no type; its title is the one the final
        // assertion expects to find among the posted notifications.
        service.onMessageReceived(RemoteMessage(bundleOf("gcm.n.e" to "1", "gcm.n.title" to "Sam added an event", "gcm.n.body" to "Dinner")))
        // The plain resync type should schedule a sync with fullResync false, and the forced type
        // on the next line one with true, giving the recorded list false, true.
        service.onMessageReceived(RemoteMessage(bundleOf("type" to "RESYNC_CALENDAR_REQUESTED")))
        service.onMessageReceived(RemoteMessage(bundleOf("type" to "FORCE_RESYNC_CALENDAR_REQUESTED", "calendarId" to "7")))

        // Exactly one notification is expected: the Intercom push went to the mock, the chat push
        // found no user, and the resync pushes only schedule syncs.
        assertEquals(listOf("Sam added an event"), shadowOf(notifications).allNotifications.map { it.extras.getString("android.title") })
        assertEquals(listOf(false, true), syncs)
    }

    /**
     * Registers Mockito's any matcher and then returns null through an unchecked cast, so Kotlin
     * accepts it where a non-null argument is typed; the registered matcher, not the returned
     * value, is what the stubbing matches.
     */
    private fun <T> any(): T {
        ArgumentMatchers.any<T>()
        @Suppress("UNCHECKED_CAST")
        return null as T
    }
}
