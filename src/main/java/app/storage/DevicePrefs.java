/*
 * Declares stored device sign-in data: token, email, user id and a remembered flag, plus a clear
 * operation.
 */
package app.storage;

public interface DevicePrefs {
    void setToken(String userToken);

    void setRemembered(boolean isLoggedIn);

    boolean isRemembered();

    String getEmail();

    void setUserId(String userId);

    String getToken();

    void clear();

    void setEmail(String email);

    String getUserId();
}
