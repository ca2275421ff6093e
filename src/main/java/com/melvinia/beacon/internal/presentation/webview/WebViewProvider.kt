package com.melvinia.beacon.internal.presentation.webview

import android.content.Context

/**
 * Creates the shared web view on first use (on the application context, so it outlives screens).
 */
internal object WebViewProvider {
    fun get(context: Context): BeaconWebView {
        val holder = WebViewHolderRegistry.holder
        return holder.webView ?: BeaconWebView(context.applicationContext).also { holder.webView = it }
    }

    /**
     * Reloads the wrapper page in the shared web view, if there is one.
     */
    fun reset() {
        WebViewHolderRegistry.holder.webView?.reset()
    }
}

/**
 * Builds the shared web view ahead of the first screen, so the wrapper page loads early.
 */
internal object WebViewPreloader {
    fun preload(context: Context) {
        WebViewProvider.get(context)
    }
}
