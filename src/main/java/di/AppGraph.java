/*
 * Exposes app-wide dependencies; getCache, getStore and getSettings all return Sanitizer, so the
 * getter chosen, not the type, picks the instance.
 */
package di;

import app.storage.BeaconPrefs;
import app.storage.DevicePrefs;
import app.push.PushSubscriptionDelegate;

import sanitize.Sanitizer;

import validation.Validator;

public interface AppGraph {
    Validator getTracker();

    DevicePrefs getIdentity();

    Sanitizer getCache();

    Sanitizer getStore();

    BeaconPrefs getSession();

    Sanitizer getSettings();

    PushSubscriptionDelegate getRouter();
}
