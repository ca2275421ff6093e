/*
 * Receives beacon events: load, open, close, cancel, title and link changes, messages,
 * connectivity changes and failures with a reason.
 */
package app.core;

public interface BeaconEventListener {
    void onMessage(String message);

    void onTitleChanged(String title);

    void onOpened();

    void onCancelled();

    void onLinkClicked(String url);

    void onConnectionChanged(boolean connected);

    void onFailure(String reason);

    void onClosed();

    void onLoaded();
}
