package app.core

/**
 * The open, close and minimise events of the web view; the others are ignored.
 */
interface BeaconWebViewCallbacks : BeaconEventListener {
    override fun onLoadError(url: String?) {}

    override fun onBackPressed(isDefaultPrevented: Boolean) {}

    override fun onReady() {}

    override fun onSdkLoadError(error: String) {}

    override fun onChatStarted(eventData: String) {}

    override fun onEmailSent(eventData: String) {}

    override fun onSdkLoaded() {}
}
