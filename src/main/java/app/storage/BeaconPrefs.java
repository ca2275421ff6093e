/*
 * Declares the state a beacon session keeps, with getters, setters and clear operations for user,
 * prefilled contact form, config, session attributes, article suggestions, beacon id and active
 * chat id, plus beacon-visible, logs-enabled and chat-enabled flags and a clear-all action.
 */
package app.storage;

import com.melvinia.beacon.internal.domain.model.BeaconArticleSuggestion;
import com.melvinia.beacon.internal.domain.model.BeaconConfig;
import com.melvinia.beacon.internal.domain.model.BeaconContactForm;
import com.melvinia.beacon.internal.domain.model.BeaconUser;

import java.util.List;
import java.util.Map;

public interface BeaconPrefs {
    String getActiveChatId();

    void setActiveChatId(String chatId);

    void setBeaconVisible(boolean isVisible);

    void setUser(BeaconUser user);

    void clearActiveChatId();

    boolean isBeaconVisible();

    /**
     * Attributes are string maps and suggestions a list of BeaconArticleSuggestion, so stored
     * values keep their element types.
     */
    void setSessionAttributes(Map<String, String> attributes);

    void setPrefilledContactForm(BeaconContactForm contactForm);

    void setConfig(BeaconConfig config);

    void clearUser();

    void clearPrefilledContactForm();

    BeaconConfig getConfig();

    BeaconContactForm getPrefilledContactForm();

    void clearArticleSuggestions();

    BeaconUser getUser();

    String getBeaconId();

    void clearAll();

    void setBeaconId(String beaconId);

    Map<String, String> getSessionAttributes();

    void clearSessionAttributes();

    boolean getLogsEnabled();

    void setArticleSuggestions(List<BeaconArticleSuggestion> suggestions);

    List<BeaconArticleSuggestion> getArticleSuggestions();

    void setLogsEnabled(boolean isEnabled);

    boolean isChatEnabled();

    void setChatEnabled(boolean isEnabled);
}
