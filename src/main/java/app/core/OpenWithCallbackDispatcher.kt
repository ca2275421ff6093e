package app.core

import android.content.Context
import com.melvinia.beacon.internal.presentation.webview.BeaconWebView

/**
 * Runs [onClose] once, the next time the beacon closes, then stops listening.
 */
internal class OpenWithCallbackDispatcher(
    private val webView: BeaconWebView,
    @Suppress("unused") private val context: Context,
    private val onClose: () -> Unit,
) : BeaconListener() {
    override fun onClosed() {
        webView.removeDispatcher(this)
        onClose()
    }
}
