/*
 * Receives beacon events: the wrapper page's load failure, SDK load and load errors, ready, open,
 * close, minimise and back results, and the chat-started and email-sent event payloads (JSON).
 */
package app.core;

public interface BeaconEventListener {
    void onLoadError(String url);

    void onBackPressed(boolean isDefaultPrevented);

    void onOpened();

    void onReady();

    void onSdkLoadError(String error);

    void onChatStarted(String eventData);

    void onEmailSent(String eventData);

    void onClosed();

    void onSdkLoaded();

    void onMinimized();
}
