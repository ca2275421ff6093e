/*
 * Attach, detach and refresh hooks, registered through BeaconJsBridge.registerCallbacks.
 */
package app.core;

public interface ViewCallbacks {
    void onRefresh();

    void onDetach();

    void onAttach();
}
