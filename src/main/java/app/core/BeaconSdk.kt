/*
 * Collects commands for the Beacon web view in a queue guarded by this object's monitor, and
 * init() hands the whole queue to the web view. It keeps user, config, form, suggestions and
 * attributes in a preferences store, and device id and push state in a settings store. Both stores
 * come from an AppGraph that ensureCoordinator builds lazily, so that must run, through init or
 * setToken, before any method touching them. Commands queued after init stay pending until the
 * next init drains them. Registered listeners receive the web view's open, minimize and close
 * events.
 */
package app.core

import android.content.Context
import android.os.Looper
import app.beacon.sdk.TranslationLoader
import app.beacon.api.BeaconJsBridge
import app.push.PushSubscriptionHandler
import app.selector.BeaconCommand
import app.sheet.BottomSheetLauncher
import com.melvinia.beacon.SDKInitException
import com.melvinia.beacon.internal.domain.model.BeaconArticleSuggestion
import com.melvinia.beacon.internal.domain.model.BeaconConfig
import com.melvinia.beacon.internal.domain.model.BeaconContactForm
import com.melvinia.beacon.internal.domain.model.BeaconRoute
import com.melvinia.beacon.internal.domain.model.BeaconUser
import com.melvinia.beacon.internal.presentation.extension.requireActivity
import com.melvinia.beacon.internal.presentation.webview.BeaconWebView
import com.melvinia.beacon.internal.presentation.webview.WebViewPreloader
import com.melvinia.beacon.internal.presentation.webview.WebViewProvider
import di.AppComponent
import di.AppGraph
import java.util.concurrent.CopyOnWriteArraySet

internal object BeaconSdk : BeaconJsBridge {
    /**
     * Copy-on-write lets the callbacks below iterate while listeners are added or removed on other
     * threads; adding the same listener twice keeps one entry.
     */
    private val listeners = CopyOnWriteArraySet<BeaconEventListener>()

    /**
     * Assigned once under lock in ensureCoordinator; volatile lets the unlocked first check there
     * see a fully built graph.
     */
    @Volatile
    private var coordinator: AppGraph? = null

    /**
     * Built on the first attachWebView and reused afterwards, so repeated init calls hand the same
     * handler instance to the web view.
     */
    @Volatile
    private var webViewBridge: PushSubscriptionHandler? = null

    private val lock = Any()

    /**
     * Each access goes back through getCoordinator, so both getters throw until ensureCoordinator
     * has run.
     */
    private val store get() = getCoordinator().preferences
    private val session get() = getCoordinator().settings

    /**
     * Guarded by this object's monitor, not by lock; every read and write in this object happens
     * inside synchronized(this).
     */
    private val pendingEvents = ArrayList<BeaconCommand>()

    private var enforceMainThread = true

    /**
     * Registered on the web view in init; fans each lifecycle event out to every current listener.
     */
    private val webViewCallbacks = object : BeaconWebViewCallbacks {
        override fun onMinimized() {
            listeners.forEach {
                it.onMinimized()
            }
        }

        override fun onClosed() {
            listeners.forEach {
                it.onClosed()
            }
        }

        override fun onOpened() {
            listeners.forEach {
                it.onOpened()
            }
        }
    }

    /**
     * The handler gets the preferences store and this object as its beaconJs, so it calls back
     * into this bridge.
     */
    private fun attachWebView(webView: BeaconWebView) {
        val delegate = getCoordinator().pushSubscriptionDelegate
        val bridge = webViewBridge ?: PushSubscriptionHandler(
            pushSubscriptionDelegate = delegate,
            prefs = store,
            beaconJs = this
        ).also { webViewBridge = it }
        webView.addDispatcher(bridge)
    }

    private fun checkMainThread() {
        // A thread without a looper gets null from myLooper(), which also differs from the main
        // looper, so it is rejected too.
        if (enforceMainThread && Looper.myLooper() != Looper.getMainLooper()) {
            throw IllegalStateException("Beacon must be started from a main thread.")
        }
    }

    private fun restoreCachedState() {
        // Fails fast unless the caller holds this object's monitor; start() calls it from inside
        // its synchronized block.
        check(Thread.holdsLock(this)) { "restoreCachedState() must be called within synchronized(this) block" }

        // Each block re-queues a persisted value only when no command of that type is already
        // pending, so a value set before start is not duplicated by the stored copy.
        if (pendingEvents.none { it is BeaconCommand.Identify }) {
            store.user?.let { pendingEvents.add(BeaconCommand.Identify(it)) }
        }

        if (pendingEvents.none { it is BeaconCommand.Config }) {
            store.config?.let { pendingEvents.add(BeaconCommand.Config(it.toMap())) }
        }

        if (pendingEvents.none { it is BeaconCommand.Prefill }) {
            store.prefilledContactForm?.let { pendingEvents.add(BeaconCommand.Prefill(it.toMap())) }
        }

        if (pendingEvents.none { it is BeaconCommand.Suggest }) {
            // An empty stored list or map counts as absent and queues nothing.
            store.getArticleSuggestions().takeIf { it.isNotEmpty() }
                ?.let { pendingEvents.add(BeaconCommand.Suggest(it)) }
        }

        if (pendingEvents.none { it is BeaconCommand.SessionData }) {
            store.getSessionAttributes().takeIf { it.isNotEmpty() }
                ?.let { pendingEvents.add(BeaconCommand.SessionData(it)) }
        }
    }

    /**
     * Order matters: initAndGetBeaconId throws unless a beacon id was stored by start; dispatchers
     * are attached before anything is sent; asset translations are merged into config, which
     * queues data, before the queue is drained.
     */
    override fun init(context: Context) {
        initAndGetBeaconId(context)
        WebViewPreloader.preload(context)

        val webView = WebViewProvider.get(context)
        webView.addDispatcher(webViewCallbacks)
        attachWebView(webView)

        restoreConfigFromAssets(context)

        // The queue is copied and cleared under the monitor, and the commands are sent after
        // releasing it, so enqueueCommand never runs while the lock is held.
        val restored = synchronized(this) {
            val events = pendingEvents.toList()
            pendingEvents.clear()
            events
        }
        restored.forEach { webView.enqueueCommand(it) }

        BottomSheetLauncher.show(context)
    }

    override fun openArticle(articleId: String) {
        synchronized(this) {
            pendingEvents.add(BeaconCommand.OpenArticle(articleId))
        }
    }

    fun setEnabled(enabled: Boolean) {
        store.setLogsEnabled(enabled)
    }

    fun closeBottomSheet(context: Context) {
        BottomSheetLauncher.dismiss(context.requireActivity())
    }

    override fun getBeaconId(): String? = store.beaconId

    /**
     * Unlike clearCachedState, this leaves the stored user, config and beacon id alone; it resets
     * the web view outside the lock, then wipes attributes, device id, push flag and queue.
     */
    override fun clear() {
        WebViewProvider.reset()
        synchronized(this) {
            store.clearSessionAttributes()
            session.clearDeviceId()
            session.isPushTokenRegistered = false
            pendingEvents.clear()
        }
    }

    /**
     * error() throws IllegalStateException when ensureCoordinator has not run yet.
     */
    fun getCoordinator(): AppGraph =
        coordinator ?: error("BeaconCoordinator not initialized. Call init(context) or initBeaconDependencies(context).")

    override fun isChatEnabled(): Boolean {
        // A null config or null messaging section gives true; the other is*Enabled checks default
        // to true the same way.
        return getConfig()?.messaging?.chatEnabled ?: true
    }

    override fun resetChat() {
        synchronized(this) {
            store.clearActiveChatId()
            pendingEvents.add(BeaconCommand.Reset)
        }
    }

    override fun clearCachedState() {
        store.clearAll()
    }

    override fun removeListener(listener: BeaconEventListener) {
        listeners.remove(listener)
    }

    override fun isMessagingEnabled(): Boolean {
        return getConfig()?.messagingEnabled ?: true
    }

    override fun getConfig(): BeaconConfig? {
        return store.config
    }

    override fun isPreviousMessagesEnabled(): Boolean {
        return getConfig()?.enablePreviousMessages ?: true
    }

    /**
     * Double-checked locking on lock; applicationContext keeps the graph from holding an Activity,
     * and the !! throws if it is null.
     */
    fun ensureCoordinator(context: Context) {
        if (coordinator == null) {
            synchronized(lock) {
                if (coordinator == null) {
                    coordinator = AppComponent(context.applicationContext!!)
                }
            }
        }
    }

    /**
     * Switching ids resets the web view, device id and push flag; first start (no previous id) or
     * the same id skips that. Example: stored "A", start("B") resets; stored null, start("B") does
     * not. Cached state is restored before the new id is stored.
     */
    override fun start(beaconId: String) {
        synchronized(this) {
            val previous = store.beaconId
            if (previous != null && previous != beaconId) {
                WebViewProvider.reset()
                session.clearDeviceId()
                session.isPushTokenRegistered = false
            }

            restoreCachedState()
            store.beaconId = beaconId

            // Read after the possible clearDeviceId above, so setPair sees the value as it stands
            // after the reset.
            val deviceId = session.deviceId
            BeaconCommands.setPair(pendingEvents, beaconId, deviceId)
        }
    }

    override fun isDocsEnabled(): Boolean {
        return getConfig()?.docsEnabled ?: true
    }

    /**
     * Without a stored user this returns silently; like addCustomerProperties and
     * removeCustomerProperty, it only rewrites the store and queues no command.
     */
    override fun clearCustomerProperties() {
        val user = getUser() ?: return
        val updatedUser = user.copy(customerProperties = emptyMap())
        store.user = updatedUser

    }

    override fun search(query: String) {
        synchronized(this) {
            pendingEvents.add(BeaconCommand.Search(query))
        }
    }

    /**
     * Any exception, including getCoordinator's before setup, is reported as false.
     */
    override fun isChatEnabledSafe(): Boolean {
        return try {
            store.isChatEnabled
        } catch (e: Exception) {
            false
        }
    }

    override fun setToken(context: Context, token: String) {
        synchronized(this) {
            ensureCoordinator(context)
            // Only a different token clears the registered flag; sending the same token again
            // keeps it.
            if (token != session.pushToken) {
                session.pushToken = token
                session.isPushTokenRegistered = false
            }
        }
    }

    override fun updateAttributes(attributes: Map<String, String>) {
        synchronized(this) {
            // If sanitizing leaves nothing, neither store nor queue changes.
            val sanitizedAttributes = getCoordinator().sessionSanitizer.sanitize(attributes)
            if (sanitizedAttributes.isNotEmpty()) {
                store.setSessionAttributes(sanitizedAttributes)
                pendingEvents.add(BeaconCommand.SessionData(sanitizedAttributes))
            }
        }
    }

    /**
     * Builds the graph before the thread check; the requireActivity result is discarded, and a
     * missing stored id throws.
     */
    private fun initAndGetBeaconId(context: Context): String {
        ensureCoordinator(context)
        checkMainThread()
        context.requireActivity()
        return store.beaconId ?: error("Beacon id has not been initialized. Please, call init first.")
    }

    override fun navigate2(route: BeaconRoute) {
        synchronized(this) {
            pendingEvents.add(BeaconCommand.Navigate(route))
        }
    }

    override fun askQuestion2(question: String) {
        // A blank question throws IllegalArgumentException before anything is queued.
        require(question.isNotBlank()) {
            "Question cannot be blank when using askQuestion(). Use navigate(BeaconRoute.aiAnswers()) to open AI Answers without a pre-filled question."
        }
        synchronized(this) {
            pendingEvents.add(BeaconCommand.AskQuestion(question))
        }
    }

    override fun showSuggestions(suggestions: List<BeaconArticleSuggestion>) {
        synchronized(this) {
            store.setArticleSuggestions(suggestions)
            pendingEvents.add(BeaconCommand.Suggest(suggestions))
        }
    }

    override fun setUser(user: BeaconUser) {
        synchronized(this) {
            // Validate original email format
            if (!getCoordinator().emailValidator.isValid(user.email)) {
                throw SDKInitException("Email '${user.email}' is invalid")
            }
            var sanitizedUser = getCoordinator().userSanitizer.sanitize(user)
            val existingUser = getUser()

            if (existingUser != null) {
                // Only a matching sanitized email merges: non-null new fields win, nulls keep the
                // old ones, and new properties override same keys. Example: stored name "Ann",
                // {plan: free}; incoming name null, {plan: pro, seat: 3} gives "Ann", {plan: pro,
                // seat: 3}. A different email replaces the user outright.
                if (existingUser.email == sanitizedUser.email) {
                    val mergedProperties = existingUser.customerProperties.toMutableMap().apply {
                        putAll(sanitizedUser.customerProperties)
                    }
                    sanitizedUser = existingUser.copy(
                        email = sanitizedUser.email,
                        name = sanitizedUser.name ?: existingUser.name,
                        company = sanitizedUser.company ?: existingUser.company,
                        jobTitle = sanitizedUser.jobTitle ?: existingUser.jobTitle,
                        avatar = sanitizedUser.avatar ?: existingUser.avatar,
                        signature = sanitizedUser.signature ?: existingUser.signature,
                        customerProperties = mergedProperties
                    )
                }
            }

            store.user = sanitizedUser
            BeaconCommands.setUser(pendingEvents, sanitizedUser)
        }
    }

    override fun logout(endActiveChat: Boolean) {
        synchronized(this) {
            store.clearPrefilledContactForm()
            store.clearActiveChatId()
            val payload = mapOf("endActiveChat" to endActiveChat, "persistDeviceId" to true)
            pendingEvents.add(BeaconCommand.Logout(payload))
        }
    }

    override fun setContactForm(contactForm: BeaconContactForm) {
        synchronized(this) {
            store.setPrefilledContactForm(contactForm)
            val normalizedPayload = contactForm.toMap()
            // The form is persisted even when its map is empty; only the command is skipped.
            if (normalizedPayload.isNotEmpty()) {
                pendingEvents.add(BeaconCommand.Prefill(normalizedPayload))
            }
        }
    }

    override fun setConfig(config: BeaconConfig) {
        synchronized(this) {
            store.setConfig(config)
            val dataPayload = config.toMap()
            if (dataPayload.isNotEmpty()) {
                BeaconCommands.addData(pendingEvents, dataPayload)
            }
        }
    }

    /**
     * Runs without touching the pending queue: it installs the close dispatcher and sends
     * NavigateBack straight to the web view.
     */
    override fun openWithCallback(context: Context, onClose: () -> Unit) {
        checkMainThread()
        val webView = WebViewProvider.get(context)
        webView.addDispatcher(OpenWithCallbackDispatcher(webView, context, onClose))
        webView.enqueueCommand(BeaconCommand.NavigateBack)
    }

    override fun addCustomerProperties(properties: Map<String, String>) {
        val user = getUser() ?: return
        // On duplicate keys the new properties win.
        val mergedProperties = user.customerProperties + properties
        val updatedUser = user.copy(customerProperties = mergedProperties)
        store.user = updatedUser
    }

    /**
     * setConfig re-enters the monitor already held here, which Kotlin's reentrant synchronized
     * allows. Only labels are replaced; other fields come from the stored config or a default
     * BeaconConfig.
     */
    private fun restoreConfigFromAssets(context: Context) {
        synchronized(this) {
            val translations = TranslationLoader.loadTranslations(context)
            if (translations.isNotEmpty()) {
                val sanitizedTranslations = getCoordinator().translationSanitizer.sanitize(translations)
                if (sanitizedTranslations.isEmpty()) {
                    return
                }
                val currentConfig = store.config ?: BeaconConfig()
                val mergedConfig = currentConfig.copy(labels = sanitizedTranslations)
                setConfig(mergedConfig)
            }
        }
    }

    override fun getSessionId(): String {
        return session.deviceId
    }

    /**
     * Returns the stored session attributes, not the user's customerProperties.
     */
    override fun getCustomerProperties(): Map<String, Any?> {
        return store.getSessionAttributes()
    }

    override fun setChatAvailable(available: Boolean) {
        store.isChatEnabled = available
    }

    override fun getUser(): BeaconUser? {
        return store.user
    }

    override fun removeCustomerProperty(key: String) {
        val user = getUser() ?: return
        // Removing a missing key still rewrites the user with an equal map.
        val mergedProperties = user.customerProperties - key
        val updatedUser = user.copy(customerProperties = mergedProperties)
        store.user = updatedUser
    }

    override fun addListener(listener: BeaconEventListener) {
        listeners.add(listener)
    }
}
