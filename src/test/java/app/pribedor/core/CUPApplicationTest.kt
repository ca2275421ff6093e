/*
 * Checks that starting the application registers a calendar account, creates the default
 * notification channel and enqueues one unique "token_refresh" work. It then checks that the app
 * state repository reports foregrounded while an activity runs and not after that activity stops.
 * Each wait goes through waitFor, which runs the main looper's queued work between checks, because
 * the flag may only change after that work has run.
 */
package app.pribedor.core

import android.accounts.AccountManager
import android.app.Activity
import android.app.NotificationManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import app.pribedor.AppTestRunner
import app.pribedor.R
import app.pribedor.manager.CUPNotificationManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class CUPApplicationTest {
    private val app = ApplicationProvider.getApplicationContext<CUPApplication>()

    @Test
    fun startingTheAppSetsItUpAndTracksWhetherItIsInTheForeground() {
        // Accounts are looked up by the package_name string as the account type, and exactly one
        // account, named calendar_account_name, must exist.
        val accounts = AccountManager.get(app).getAccountsByType(app.getString(R.string.package_name))
        assertEquals(listOf(app.getString(R.string.calendar_account_name)), accounts.map { it.name })
        assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel(CUPNotificationManager.DEFAULT_CHANNEL_ID))
        // Exactly one WorkInfo under the unique name must be found, so startup enqueues this work
        // once and not once per call.
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("token_refresh").get().size)

        // A lambda, so that every waitFor check reads the repository again instead of a stale
        // value.
        val foregrounded = { app.updateAppForegroundedState.appStateRepository.foregrounded() }
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        waitFor { foregrounded() }
        screen.pause().stop()
        // The process counts as backgrounded shortly after its last activity stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { !foregrounded() }
    }

    /**
     * Polls for up to 10 seconds, idling the main looper and sleeping 20 ms between tries, and
     * throws through check once the deadline passes with the condition still false; a condition
     * that is already true returns at once.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "condition not met in time" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
