/*
 * Declares the beacon operations callers use, as app.core.BeaconSdk implements them. These cover
 * setup through init, start and setToken, user identity and customer properties, config and contact
 * form, navigation (articles, search, routes, questions, suggestions), chat and feature flags, and
 * teardown through resetChat, clear and clearCachedState. BeaconEventListener receivers are added and
 * removed in pairs through addListener and removeListener.
 */
package app.beacon.api;

import app.core.BeaconEventListener;

import android.content.Context;

import com.melvinia.beacon.internal.domain.model.BeaconArticleSuggestion;
import com.melvinia.beacon.internal.domain.model.BeaconConfig;
import com.melvinia.beacon.internal.domain.model.BeaconContactForm;
import com.melvinia.beacon.internal.domain.model.BeaconRoute;
import com.melvinia.beacon.internal.domain.model.BeaconUser;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface BeaconJsBridge {
    void addListener(BeaconEventListener listener);

    void resetChat();

    void openArticle(String articleId);

    void clear();

    boolean isChatEnabled();

    BeaconUser getUser();

    boolean isMessagingEnabled();

    void logout(boolean endActiveChat);

    boolean isPreviousMessagesEnabled();

    void showSuggestions(List<BeaconArticleSuggestion> suggestions);

    String getBeaconId();

    void removeCustomerProperty(String key);

    BeaconConfig getConfig();

    void setChatAvailable(boolean available);

    void setConfig(BeaconConfig config);

    void removeListener(BeaconEventListener listener);

    void setUser(BeaconUser user);

    void init(Context context);

    void search(String query);

    /**
     * updateAttributes and addCustomerProperties take string maps; getCustomerProperties returns
     * the stored session attributes.
     */
    void updateAttributes(Map<String, String> attributes);

    /**
     * This overload of the context-taking setup calls stores an identity token. init takes the
     * context alone and openWithCallback takes it with a callback.
     */
    void setToken(Context context, String token);

    void setContactForm(BeaconContactForm contactForm);

    boolean isChatEnabledSafe();

    void clearCachedState();

    void start(String beaconId);

    void navigate2(BeaconRoute route);

    Map<String, Object> getCustomerProperties();

    void clearCustomerProperties();

    void addCustomerProperties(Map<String, String> properties);

    /**
     * Function0 is the Kotlin zero-argument function type, called through its invoke method.
     */
    void openWithCallback(Context context, Function0<Unit> onClose);

    void askQuestion2(String question);

    boolean isDocsEnabled();

    String getSessionId();
}
