/*
 * Hosts the Beacon JavaScript widget inside a WebView and relays calls in both directions between
 * the page and native code. Construction applies settings, navigation handling, cookies and the
 * "Android" JS bridge, then loads a bundled HTML page with its script inlined. enqueueCommand
 * either runs a command at once through runCommandAsync or holds it in pendingCommands until the
 * page reports through bridge callbacks that the SDK has loaded and is ready. Each bridge callback
 * posts to the UI thread, updates the sdkLoaded, ready and opened flags, and passes events to the
 * registered BeaconEventListener set. attach and detach bind or unbind the activity-scoped
 * clients, and destroy tears everything down.
 */
package com.melvinia.beacon.internal.presentation.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.browser.customtabs.CustomTabsIntent
import banner.CommandUpsert
import banner.Logger
import app.beacon.sdk.UserAgentBuilder
import app.core.BeaconEventListener
import app.download.DownloadHandler
import app.selector.BeaconCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * WebView implementation for the Beacon SDK.
 *
 * This class manages communication between the native Android app and the Beacon JavaScript SDK
 * running inside a WebView.
 */
internal class BeaconWebView
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : WebView(context, attrs) {
        // State Manager
        private var sdkLoaded = false
        // Only onBeaconReady sets this to true. Together with sdkLoaded it decides whether
        // enqueueCommand runs a command right away or queues it.
        private var ready = false
        private var opened = false
        // Only this class writes it. It turns true once the main frame finishes or fails, and
        // reset also sets it true. onBeaconDestroyed sets it back to false.
        internal var hasAttemptedLoad = false
            private set
        private var baseUrl: String? = null
        // Holds commands that arrive before the page is ready. onBeaconSdkLoaded drains the Init
        // commands, onBeaconReady drains everything left, and destroy or onBeaconDestroyed drop
        // them unrun.
        private val pendingCommands = mutableListOf<BeaconCommand>()
        // This is a set, so adding the same listener twice registers it once. Every dispatch loops
        // over a toList copy, so a listener may remove itself while being called.
        private val dispatchers = mutableSetOf<BeaconEventListener>()

        // Internal scope for command processing
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

        // loadDataWithBaseURL uses this value whenever baseUrl is null, either because setBaseURL
        // was never called or because it was given null.
        private val defaultBaseUrl: String = "https://example.com/"

        // The bridge object is only visible to pages loaded after addJavascriptInterface. So
        // settings, client and bridge must all be in place before loadBeaconHtml starts the first
        // load.
        init {
            configureSettings()
            setupWebViewClient()
            setupCookies()
            setupJavascriptInterface()

            loadBeaconHtml()
        }

        private fun setupWebViewClient() {
            webViewClient =
                object : WebViewClient() {
                    override fun onPageFinished(
                        view: WebView?,
                        url: String?,
                    ) {
                        // Any finished load counts as an attempt, even if the page's script later
                        // fails to start the SDK.
                        hasAttemptedLoad = true
                        super.onPageFinished(view, url)
                    }

                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?,
                    ) {
                        super.onReceivedError(view, request, error)

                        // Failures of subresources or subframes are ignored. Only a main-frame
                        // failure marks the load attempted and notifies listeners, passing the
                        // failing URL or null.
                        if (request?.isForMainFrame == true) {
                            hasAttemptedLoad = true
                            dispatchers.toList().forEach { it.onLoadError(request.url?.toString()) }
                        }
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        request: WebResourceRequest?,
                    ): Boolean {
                        // When there is no request or URL, returning false lets the WebView handle
                        // the navigation normally.
                        val url = request?.url?.toString() ?: return false
                        val isMainFrame = request.isForMainFrame

                        // Returning false keeps the navigation inside this WebView. Returning true
                        // tells the WebView the URL was handled by opening it elsewhere.
                        if (isAllowedUrl(url, isMainFrame)) {
                            return false
                        }

                        // Otherwise open externally
                        openExternally(url)
                        return true
                    }

                    @Deprecated(
                        "Deprecated in Java",
                        ReplaceWith("shouldOverrideUrlLoading(view, request)"),
                    )
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        url: String?,
                    ): Boolean {
                        // This older callback carries no frame information, so each URL is checked
                        // as if it were a main-frame navigation.
                        if (url == null) return false

                        if (isAllowedUrl(url, true)) {
                            return false
                        }

                        openExternally(url)
                        return true
                    }

                    @Deprecated("Deprecated in Java")
                    override fun onReceivedError(
                        view: WebView?,
                        errorCode: Int,
                        description: String?,
                        failingUrl: String?,
                    ) {
                        super.onReceivedError(view, errorCode, description, failingUrl)
                    }
                }
        }

        private fun setupCookies() {
            // CookieManager is process-wide, so accepting cookies here applies to every WebView in
            // the app. The third-party cookie setting is per WebView.
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.setAcceptThirdPartyCookies(this, true)
        }

        private fun getCurrentBaseUrl(): String = baseUrl ?: defaultBaseUrl

        @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
        private fun setupJavascriptInterface() {
            // Page scripts reach this object as window.Android, and BeaconJsBridge's method names
            // are the callbacks the page calls.
            addJavascriptInterface(BeaconJsBridge(), "Android")
        }

        @SuppressLint("SetJavaScriptEnabled")
        private fun configureSettings() {
            // The background is transparent so the host layout shows through until the page draws.
            setBackgroundColor(Color.TRANSPARENT)

            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                databaseEnabled = true
                allowFileAccess = true
                allowContentAccess = true
                // Prevents an https page from loading http subresources.
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                cacheMode = WebSettings.LOAD_DEFAULT
                setSupportZoom(false)
                builtInZoomControls = false
                displayZoomControls = false
                userAgentString = UserAgentBuilder.buildUserAgent(context)
            }

            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
        }

        private fun setupDownloadListener(activity: Activity) {
            // This listener is registered again on every attach so downloads use the current
            // activity, and detach clears it.
            setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
                DownloadHandler.handleDownload(activity, this, url!!)
            }
        }

        /**
         * Cleans up the WebView and its resources.
         * Call this when the WebView is no longer needed to prevent memory leaks.
         */
        override fun destroy() {
            // Clear all references to prevent memory leaks
            dispatchers.clear()
            // Queued commands are discarded here and never run.
            pendingCommands.clear()

            try {
                removeJavascriptInterface("Android")
            } catch (e: Exception) {
                // Ignore - interface may not be registered
            }

            // Swaps in a bare client so late page callbacks no longer touch this view's flags or
            // listeners.
            webViewClient = object : WebViewClient() {}
            webChromeClient = null

            stopLoading()
            clearHistory()
            // Replacing the Beacon page unloads its scripts before the native WebView is
            // destroyed.
            loadUrl("about:blank")

            (parent as? ViewGroup)?.removeView(this)

            // super.destroy runs last, after every reference and the view's parent link have been
            // cleared.
            super.destroy()
        }

        // Clears the flags but keeps pendingCommands, so commands queued before or after the reset
        // run once the reloaded page reports ready. LOAD_NO_CACHE forces page resources to be
        // fetched again, and onBeaconReady restores LOAD_DEFAULT.
        fun reset() {
            sdkLoaded = false
            ready = false
            hasAttemptedLoad = true
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            loadBeaconHtml()
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            // Only opened is cleared, while sdkLoaded and ready survive, so commands still run
            // directly once the view is re-attached.
            opened = false
        }

        /**
         * Sets the base URL for the Beacon WebView.
         * This is used when loading the Beacon HTML with the correct configuration.
         * @param baseUrl The base URL to use for relative URL resolution
         */
        internal fun setBaseURL(baseUrl: String?) {
            // The new base URL takes effect only on the next loadBeaconHtml, which reset triggers.
            // The constructor's first load always uses the default base URL.
            this.baseUrl = baseUrl
        }

        private fun loadBeaconHtml() {
            try {
                val html =
                    context.assets
                        .open("beacon_wrapper.html")
                        .bufferedReader()
                        .use { it.readText() }

                val js =
                    context.assets
                        .open("beacon_wrapper.js")
                        .bufferedReader()
                        .use { it.readText() }

                // A relative script src would resolve against the https base URL rather than the
                // assets folder, so the script is inlined. The replacement only matches this exact
                // tag text.
                val updatedHtml = html.replace("<script src=\"beacon_wrapper.js\"></script>", "<script>$js</script>")

                // The base URL becomes the document's origin, which governs cookies, DOM storage
                // and relative links.
                loadDataWithBaseURL(
                    getCurrentBaseUrl(),
                    updatedHtml,
                    "text/html",
                    "UTF-8",
                    null,
                )
            } catch (e: Exception) {
                Logger.error("BeaconWebView", e, "Failed to load Beacon HTML content")
                // As a fallback the HTML loads straight from assets, where its relative script tag
                // resolves to the bundled JS file.
                loadUrl("file:///android_asset/beacon_wrapper.html")
            }
        }

        fun isReady(): Boolean = ready

        fun enqueueCommand(command: BeaconCommand) {
            // For example, a command enqueued after both the loaded and ready callbacks runs at
            // once. Before that, it waits in the queue.
            if (sdkLoaded && ready) {
                runCommandAsync(command)
            } else if (command is BeaconCommand.Init) {
                CommandUpsert.upsertCommand(
                    commands = pendingCommands,
                    newCommand = command,
                    isInit = { it is BeaconCommand.Init },
                    resetWhileIndex = {
                        indexOfFirst { it !is BeaconCommand.Reset }.takeIf { it != -1 }
                    },
                )
            } else {
                pendingCommands.add(command)
            }
        }

        fun removeDispatcher(dispatcher: BeaconEventListener) {
            dispatchers.remove(dispatcher)
        }

        fun addDispatcher(dispatcher: BeaconEventListener) {
            dispatchers.add(dispatcher)
        }

        private fun removeDetachedDispatchers() {
            // Only listeners that are Views and currently detached from a window are dropped.
            // Listeners that are not Views always stay.
            dispatchers.removeAll { dispatcher ->
                (dispatcher as? View)?.let { !it.isAttachedToWindow } ?: false
            }
        }

        fun attach(activity: Activity) {
            removeDetachedDispatchers()
            // Both the chrome client and the download listener receive the activity, so attach
            // must run again whenever the hosting activity changes.
            webChromeClient = BeaconWebChromeClient(activity)
            setupDownloadListener(activity)
        }

        fun detach() {
            webChromeClient = null
            setDownloadListener(null)
        }

        /**
         * Runs the given command asynchronously.
         *
         * Heavy operations (like [BeaconCommand.toScript]) are executed on the IO dispatcher,
         * and the resulting script is evaluated on the main thread.
         */
        private fun runCommandAsync(command: BeaconCommand) {
            // The scope runs on Main.immediate, so the launch starts without a dispatch when
            // called from the UI thread. Its SupervisorJob keeps one failed command from
            // cancelling the others.
            scope.launch {
                try {
                    val script =
                        withContext(Dispatchers.IO) {
                            // The script is built off the main thread and prefixed with "window.",
                            // so a toScript result X is evaluated as window.X.
                            val commandAction = command.toScript(context)
                            "window.$commandAction"
                        }

                    // evaluateJavascript has to be called on the UI thread.
                    withContext(Dispatchers.Main) {
                        evaluateJavascript(script, null)
                    }
                } catch (e: Exception) {
                    // A failing command is logged and dropped, and it is not queued again.
                    Logger.error("BeaconWebView", e, "Error processing command")
                }
            }
        }

        // Tries a Custom Tab first and falls back to a plain ACTION_VIEW intent if that throws.
        // NEW_TASK is needed because the context need not be an Activity.
        private fun openExternally(url: String) {
            try {
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }

                try {
                    val customTabsIntent =
                        CustomTabsIntent
                            .Builder()
                            .setShowTitle(true)
                            .build()
                    customTabsIntent.launchUrl(context, Uri.parse(url))
                } catch (e: Exception) {
                    context.startActivity(intent)
                }
            } catch (e: Exception) {
                Logger.error("BeaconWebView", e, "Failed to open URL externally")
            }
        }

        private fun isAllowedUrl(
            url: String,
            isMainFrame: Boolean,
        ): Boolean {
            // Subframe navigations are never intercepted, whatever their URL.
            if (!isMainFrame) return true

            val uri = Uri.parse(url)
            val scheme = uri.scheme

            return scheme in allowedSchemes ||
                url.startsWith("https://beacon-v2.melvinia.net")
        }

        companion object {
            private val allowedSchemes: Set<String> = setOf("file", "about", "data", "javascript")
        }

        private inner class BeaconJsBridge {
            /**
             * Page JavaScript calls each bridge method on a WebView background thread. post moves
             * the work to the UI thread, and the returned Boolean only says whether it was queued.
             */
            @JavascriptInterface
            fun onBeaconBackPressed(result: String): Boolean =
                post {
                    // Any value other than "true" (ignoring case and surrounding spaces) counts as
                    // prevented. So "false" gives true, and " TRUE " gives false.
                    val isDefaultPrevented = !result.trim().equals("true", ignoreCase = true)
                    dispatchers.toList().forEach { it.onBackPressed(isDefaultPrevented) }
                }

            @JavascriptInterface
            fun onBeaconClosed(): Boolean =
                post {
                    opened = false
                    Logger.info("BeaconWebView", "Beacon closed")
                    dispatchers.toList().forEach { it.onClosed() }
                }

            @JavascriptInterface
            fun onBeaconDestroyed(): Boolean =
                post {
                    // Returns every flag and the queue to their initial state without notifying
                    // listeners. Commands then queue until the page loads again.
                    sdkLoaded = false
                    ready = false
                    opened = false
                    hasAttemptedLoad = false
                    pendingCommands.clear()
                }

            @JavascriptInterface
            fun onBeaconOpened(): Boolean =
                post {
                    opened = true
                    Logger.info("BeaconWebView", "Beacon opened")
                    dispatchers.toList().forEach { it.onOpened() }
                }

            @JavascriptInterface
            fun onBeaconReady(): Boolean =
                post {
                    ready = true
                    // Restores the cache mode that reset switched to LOAD_NO_CACHE.
                    settings.cacheMode = WebSettings.LOAD_DEFAULT
                    dispatchers.toList().forEach { it.onReady() }

                    // Runs what is left in queue order and then empties the queue. Init commands
                    // are usually already gone because onBeaconSdkLoaded removed them.
                    pendingCommands.forEach { command -> runCommandAsync(command) }
                    pendingCommands.clear()
                }

            @JavascriptInterface
            fun onBeaconSdkLoadError(error: String): Boolean =
                post {
                    dispatchers.toList().forEach { it.onSdkLoadError(error) }
                }

            @JavascriptInterface
            fun onBeaconSdkLoaded(): Boolean =
                post {
                    sdkLoaded = true

                    // Only the last queued Init runs, and all earlier ones are discarded. For
                    // example, [Init a, Show, Init b] runs Init b and leaves [Show].
                    val lastInitCommand: Int? =
                        pendingCommands.indexOfLast { it is BeaconCommand.Init }.takeIf { it != -1 }
                    if (lastInitCommand != null) {
                        runCommandAsync(pendingCommands[lastInitCommand])
                        pendingCommands.removeAll { it is BeaconCommand.Init }
                    }

                    dispatchers.toList().forEach { it.onSdkLoaded() }
                }

            @JavascriptInterface
            fun onBlobDataReady(
                base64Data: String,
                filename: String,
                mimetype: String,
            ): Boolean =
                post {
                    // The page sends the extracted blob contents as base64 along with their file
                    // name and MIME type.
                    DownloadHandler.saveBase64Data(base64Data, filename, mimetype, context)
                }

            @JavascriptInterface
            fun onBlobDataError(error: String): Boolean =
                post {
                    DownloadHandler.showExtractionError(error, context)
                }

            @JavascriptInterface
            fun onChatStarted(eventData: String): Boolean =
                post {
                    // The event payload passes through unchanged as a string, and onEmailSent
                    // works the same way.
                    dispatchers.toList().forEach { it.onChatStarted(eventData) }
                }

            @JavascriptInterface
            fun onEmailSent(eventData: String): Boolean =
                post {
                    dispatchers.toList().forEach { it.onEmailSent(eventData) }
                }
        }
    }
