/*
 * Shows a web page inside the app's page scaffold with a back action. AndroidView's factory
 * creates the WebView once and loads the URL. Each update pass copies the page title into Compose
 * state for the header, and reloads only when the WebView's URL differs from the requested one.
 */
package app.pribedor.v2.presentation.webview

import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView

import app.pribedor.R
import app.pribedor.v2.navigation.navigateBack
import app.pribedor.v2.presentation.components.PribedorPageScaffold

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun WebViewRoot(
    url: String,
    navigator: DestinationsNavigator
) {
    // remember has no key, so a later call with a different url does not change this value.
    var urlToLoad by remember { mutableStateOf(url) }
    // Stays null until update reads a title, so the header shows the loading string in the
    // meantime.
    var urlTitle by remember { mutableStateOf<String?>(null) }
    val onBack = { navigator.navigateBack() }

    PribedorPageScaffold(
        title = urlTitle ?: stringResource(R.string.loading),
        onBack = onBack
    ) {
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    // Setting a plain WebViewClient keeps link navigation inside this WebView
                    // instead of handing it to another app.
                    webViewClient = WebViewClient()
                    loadUrl(urlToLoad)
                }
            },
            update = { webView ->
                urlTitle = webView.title
                if (webView.url != urlToLoad) {
                    // The URL is compared first so an update pass does not reload a page that
                    // already shows urlToLoad.
                    webView.loadUrl(urlToLoad)
                }
            }
        )
    }
}
