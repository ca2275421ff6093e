/*
 * Supplies API key, app id, base URL and host, each as a string.
 */
package app.beacon.sdk;

public interface IdentityProvider {
    String getApiKey();

    String getAppId();

    String getBaseUrl();

    String getHost();
}
