/*
 * Declares the state a beacon session keeps, with getters and setters for token, session id, user,
 * config, contact form, attributes, articles and language, plus show, open, close, dismiss and
 * reset actions and visible or open flags.
 */
package app.storage;

import com.melvinia.beacon.internal.domain.model.BeaconConfig;
import com.melvinia.beacon.internal.domain.model.BeaconContactForm;
import com.melvinia.beacon.internal.domain.model.BeaconUser;

import java.util.List;
import java.util.Map;

public interface BeaconPrefs {
    String getToken();

    void setUserToken(String userToken);

    void setVisible(boolean v);

    void updateUser(BeaconUser value);

    void setOpen(boolean isOpen);

    boolean isActive();

    /**
     * Map here, and List in the article methods, are raw types, so element types are not checked
     * at compile time.
     */
    void setAttributes(Map value);

    void applyContactForm(BeaconContactForm value);

    void applyConfig(BeaconConfig value);

    void show();

    void open();

    BeaconConfig getConfig();

    BeaconContactForm getContactForm();

    void close();

    BeaconUser getUser();

    String getSessionId();

    void reset();

    void setLanguage(String language);

    Map getAttributes();

    void dismiss();

    boolean hasSession();

    void setArticles(List articles);

    List getArticles();
}
