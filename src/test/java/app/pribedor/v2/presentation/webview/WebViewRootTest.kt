/*
 * Renders WebViewRoot in a plain ComponentActivity under Robolectric. It finds the hosted WebView
 * by walking the view tree from the decor view, then uses Robolectric's WebView shadow to check
 * the loaded URL, that a WebViewClient was set, and that JavaScript is on.
 */
package app.pribedor.v2.presentation.webview

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.pribedor.v2.app.theme.PribedorTheme
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A plain Application means the app's own application class is not started for this test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewRootTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Depth-first search: returns the view itself if it is a WebView, otherwise the first match
     * among its children in order, and null at a leaf.
     */
    private fun View.webView(): WebView? = this as? WebView ?: (this as? ViewGroup)?.let { group ->
        (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).webView() }
    }

    @Test
    fun thePageOpensAndFollowsLinksInsideTheApp() {
        // A mock navigator is enough, since no navigation is triggered.
        rule.setContent { PribedorTheme { WebViewRoot("https://help.example/forwarding", mock(DestinationsNavigator::class.java)) } }

        rule.waitForIdle()
        // The !! fails the test if the hierarchy holds no WebView.
        val webView = rule.activity.window.decorView.webView()!!
        // The shadow records the last requested URL without any network access.
        assertEquals("https://help.example/forwarding", shadowOf(webView).lastLoadedUrl)
        assertNotNull(shadowOf(webView).webViewClient)
        assertTrue(webView.settings.javaScriptEnabled)
    }
}
