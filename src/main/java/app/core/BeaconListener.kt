package app.core

/**
 * A [BeaconEventListener] that ignores every event; subclasses override the ones they need.
 */
open class BeaconListener : BeaconEventListener {
    override fun onLoadError(url: String?) {}

    override fun onBackPressed(isDefaultPrevented: Boolean) {}

    override fun onOpened() {}

    override fun onReady() {}

    override fun onSdkLoadError(error: String) {}

    override fun onChatStarted(eventData: String) {}

    override fun onEmailSent(eventData: String) {}

    override fun onClosed() {}

    override fun onSdkLoaded() {}

    override fun onMinimized() {}
}
