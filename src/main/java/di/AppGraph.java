/*
 * Exposes app-wide dependencies; getSessionSanitizer, getUserSanitizer and getTranslationSanitizer
 * all return a Sanitizer, so the getter chosen picks the instance.
 */
package di;

import app.storage.BeaconPrefs;
import app.storage.DevicePrefs;
import app.push.PushSubscriptionDelegate;

import com.melvinia.beacon.internal.domain.model.BeaconUser;

import java.util.Map;

import sanitize.Sanitizer;

import validation.Validator;

public interface AppGraph {
    Validator<String> getEmailValidator();

    DevicePrefs getSettings();

    Sanitizer<Map<String, String>> getSessionSanitizer();

    Sanitizer<BeaconUser> getUserSanitizer();

    BeaconPrefs getPreferences();

    Sanitizer<Map<String, String>> getTranslationSanitizer();

    PushSubscriptionDelegate getPushSubscriptionDelegate();
}
