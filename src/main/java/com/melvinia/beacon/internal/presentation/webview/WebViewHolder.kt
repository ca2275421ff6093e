package com.melvinia.beacon.internal.presentation.webview

/**
 * Keeps the one beacon web view that every screen shares.
 */
internal interface WebViewHolder {
    var webView: BeaconWebView?
}

internal object DefaultWebViewHolder : WebViewHolder {
    override var webView: BeaconWebView? = null
}

/**
 * The holder in use; the dependency graph attaches it when it is built.
 */
internal object WebViewHolderRegistry {
    var holder: WebViewHolder = DefaultWebViewHolder
        private set

    fun attachHolder(holder: WebViewHolder) {
        this.holder = holder
    }
}
