/*
 * Supplies beacon id, app id, device id and user email, each as a string.
 */
package app.beacon.sdk;

public interface IdentityProvider {
    String getBeaconId();

    String getAppId();

    String getDeviceId();

    String getEmail();
}
