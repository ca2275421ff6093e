/*
 * Reads a string preference, treating a missing, empty or whitespace-only value as absent so
 * callers need only one null check.
 */
package app.storage;

import android.content.SharedPreferences;

import kotlin.text.StringsKt;

/**
 * Holds only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class PreferenceReader {

    /**
     * For example, a stored "  " comes back as null, the same as an unset key.
     */
    public static final String getPreference(SharedPreferences source, String key) {
        return findNonBlankPreference(source, key);
    }

    // Returns the stored value, or null when it is missing or blank.
    private static final String findNonBlankPreference(SharedPreferences source, String key) {
        String value = source.getString(key, null);
        if (value != null && !StringsKt.isBlank(value)) {
            return value;
        }
        return null;
    }
}
