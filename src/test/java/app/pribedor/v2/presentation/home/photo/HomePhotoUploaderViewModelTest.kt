/*
 * Uploads a generated image through HomePhotoUploaderViewModel and checks the home image the store
 * then serves. The test writes a 64 by 48 JPEG to the cache and triggers the upload. It polls the
 * backend store and the view model's state together. Then it downloads the stored URL and compares
 * the decoded picture's proportions with the source.
 */
package app.pribedor.v2.presentation.home.photo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import app.pribedor.AppTestRunner
import app.pribedor.SignedInApp
import app.pribedor.v2.presentation.MainActivity
import app.pribedor.v2.presentation.framework.BaseViewState
import java.io.File
import java.net.URL
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(AppTestRunner::class)
@Config(sdk = [35])
class HomePhotoUploaderViewModelTest {
    @get:Rule(order = 0) val app = SignedInApp()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>(StandardTestDispatcher())

    @Test
    fun aPickedPhotoBecomesTheHomeImage() {
        app.signIn(rule)
        val photo = File(rule.activity.cacheDir, "photo.jpg")
        // 64 by 48 gives the 4:3 ratio that the final assertion compares against.
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val vm = ViewModelProvider(rule.activity)[HomePhotoUploaderViewModel::class.java]

        vm.onTriggerEvent(HomePhotoUploaderEvent.UploadHomeImage(photo))
        val store = app.backend.store
        // Both must hold: a URL in the store, read under its lock, and the view model back in a
        // Data state; single() expects exactly one user.
        rule.waitUntil(20_000) { rule.waitForIdle(); synchronized(store) { store.users.values.single()["homeImageUrl"] } != null && vm.uiState.value is BaseViewState.Data }

        val url = synchronized(store) { store.users.values.single()["homeImageUrl"] as String }
        // Fetches the bytes at the stored URL and decodes them; a failed decode gives null and the
        // next line throws.
        val served = URL(url).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // Resized for the home header, in the photo's own proportions.
        assertEquals(4f / 3f, served.width.toFloat() / served.height, 0.01f)
    }
}
