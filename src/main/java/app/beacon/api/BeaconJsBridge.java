/*
 * Declares the beacon operations callers use. These cover setup through the attachContext
 * overloads and initialize, user identity and attributes, config and language, navigation and
 * visibility, and teardown through clear and destroy. ViewCallbacks receivers are added and
 * removed in pairs through registerCallbacks and unregisterCallbacks.
 */
package app.beacon.api;

import app.core.ViewCallbacks;

import android.content.Context;

import com.melvinia.beacon.internal.domain.model.BeaconConfig;
import com.melvinia.beacon.internal.domain.model.BeaconContactForm;
import com.melvinia.beacon.internal.domain.model.BeaconRoute;
import com.melvinia.beacon.internal.domain.model.BeaconUser;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public interface BeaconJsBridge {
    void registerCallbacks(ViewCallbacks receiver);

    void initialize();

    void trackEvent(String name);

    void clear();

    boolean isOpen();

    BeaconUser getUser();

    boolean isInitialized();

    void setDebugMode(boolean active);

    boolean isSessionActive();

    void setSuggestions(List articles);

    String getLanguage();

    void removeAttribute(String key);

    BeaconConfig getConfig();

    void setVisible(boolean v);

    void setConfig(BeaconConfig config);

    void unregisterCallbacks(ViewCallbacks receiver);

    void login(BeaconUser user);

    void attachContext(Context context);

    void identify(String identifier);

    /**
     * replaceAttributes and addAttributes both take raw Maps, so key and value types are unchecked
     * at compile time.
     */
    void replaceAttributes(Map attributes);

    /**
     * This overload takes an extra options string. The other overloads take the context alone or
     * with a callback.
     */
    void attachContext(Context context, String options);

    void showContactForm(BeaconContactForm form);

    boolean isEnabled();

    void destroy();

    void setUserName(String name);

    void navigate(BeaconRoute navigation);

    Map getAttributes();

    void close();

    void addAttributes(Map attributes);

    /**
     * Function0 is the Kotlin zero-argument function type, called through its invoke method.
     */
    void attachContext(Context context, Function0 callback);

    void setRoute(String routeName);

    boolean hasUser();

    String getSessionId();
}
