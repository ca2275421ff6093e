package app.pribedor.v2.presentation.widget

import android.appwidget.AppWidgetHostView
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.TextView
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.compose
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import app.pribedor.SignedInApp
import app.pribedor.core.CUPApplication
import app.pribedor.v2.data.local.widget.WidgetUpdateWorker
import android.os.Looper
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.mockito.Mockito.mock

/** Makes [email]'s account in the backend stand-in, so a test can give it data before the app signs in. */
fun SignedInApp.account(email: String): String = synchronized(backend.store) {
    backend.store.requestLogin(email)
    val code = backend.store.javaClass.getDeclaredField("loginCodes").apply { isAccessible = true }
        .get(backend.store).let { (it as Map<*, *>)[email] as String }
    backend.store.signIn(email, code)
}

/** Waits until the signed-in app has loaded [userId]'s account (it then registers this device with the backend). */
fun SignedInApp.awaitAccountLoaded(rule: AndroidComposeTestRule<*, *>, userId: String) =
    rule.waitUntil(30_000) { rule.waitForIdle(); synchronized(backend.store) { backend.store.users[userId]?.get("_devices") != null } }

/**
 * Runs the periodic widget update (scheduled by CUPWidgetReceiver.onEnabled) as WorkManager would,
 * on a worker thread, through the app's worker factory; the main looper keeps running meanwhile.
 */
fun runWidgetUpdate(app: CUPApplication): ListenableWorker.Result {
    val direct = Executor { it.run() }
    val params = WorkerParameters(
        UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, direct, Dispatchers.Unconfined,
        WorkManagerTaskExecutor(direct), mock(WorkerFactory::class.java), mock(ProgressUpdater::class.java), mock(ForegroundUpdater::class.java),
    )
    val worker = app.workManagerConfiguration.workerFactory.createWorker(app, WidgetUpdateWorker::class.java.name, params)!!
    val result = CompletableFuture.supplyAsync { runBlocking { (worker as WidgetUpdateWorker).doWork() } }
    val deadline = System.currentTimeMillis() + 60_000
    while (!result.isDone && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
    return result.get(1, TimeUnit.SECONDS)
}

/** The texts a home screen shows for [widget], list rows included (they are only filled in under a host view). */
fun widgetTexts(context: Context, widget: GlanceAppWidget): List<String> = runBlocking {
    texts(widget.compose(context, size = DpSize(300.dp, 400.dp)).apply(context, AppWidgetHostView(context)))
}

private fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is AbsListView -> (0 until view.adapter.count).flatMap { texts(view.adapter.getView(it, null, view)) }
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
