/*
 * Declares stored device data: app id, device id, push token and a token-registered flag, plus a
 * clear operation for the device id.
 */
package app.storage;

public interface DevicePrefs {
    void setPushToken(String token);

    void setPushTokenRegistered(boolean isRegistered);

    boolean isPushTokenRegistered();

    String getAppId();

    void setDeviceId(String deviceId);

    String getPushToken();

    void clearDeviceId();

    void setAppId(String appId);

    String getDeviceId();
}
