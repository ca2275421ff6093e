/*
 * Copies values key by key from the legacy preference file into the current device and Beacon
 * stores, converting legacy models into current ones. migrate is the public entry point: it checks
 * hasLegacyData, runs the device step before the Beacon step, and deletes the legacy files only
 * after both. Both steps read through the sharedPreferences field and a JSON parser set up like
 * the one in DefaultBeaconPreferences. Each decoded value is written through a BeaconPrefs or
 * DevicePrefs setter.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import com.melvinia.beacon.internal.domain.extension.toBeaconConfig
import com.melvinia.beacon.internal.domain.extension.withShowPrefilledCustomFields
import com.melvinia.beacon.internal.domain.model.BeaconArticleSuggestion
import com.melvinia.beacon.internal.domain.model.BeaconContactForm
import com.melvinia.beacon.internal.domain.model.BeaconUser
import com.melvinia.beacon.model.BeaconConfigOverrides
import com.melvinia.beacon.model.PreFilledForm
import com.melvinia.beacon.model.SuggestedArticle
import java.io.File
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * Migrates data from the legacy Beacon SharedPreferences file (`com.melvinia.beacon.prefs`)
 * into the device and Beacon preference stores, then deletes the legacy preference files.
 *
 * Migration only runs when the legacy file holds data and no app id has been stored yet.
 * Values that can't be decoded are skipped.
 */
internal class LegacyPreferencesMigrator(
    private val appContext: Context,
    private val beaconPreferences: BeaconPrefs,
    private val devicePreferences: DevicePrefs,
) {
    /**
     * The XML file is looked for in the app's shared_prefs directory before it is opened. Without
     * it this field is null, and every step returns early.
     */
    private val sharedPreferences: SharedPreferences? = if (
        File(File(appContext.applicationInfo.dataDir, "shared_prefs"), "$LEGACY_PREFS_NAME.xml").exists()
    ) {
        appContext.getSharedPreferences(LEGACY_PREFS_NAME, Context.MODE_PRIVATE)
    } else {
        null
    }

    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = false
        prettyPrint = false
        classDiscriminator = "type"
    }

    fun migrate() {
        // When this check fails nothing is deleted either, so the legacy files stay on disk if an
        // app id was already stored.
        if (!hasLegacyData()) return

        migrateDevicePrefs()
        migrateBeaconPrefs()

        deleteLegacyPrefFiles()
    }

    /**
     * The chat state, cookie and chat draft stores are removed along with the main legacy file,
     * though only the main file is read here. The Boolean results of the deletions are ignored.
     */
    private fun deleteLegacyPrefFiles() {
        listOf(
            LEGACY_PREFS_NAME,
            LEGACY_CHAT_STATE_PREFS_NAME,
            LEGACY_COOKIE_PREFS_NAME,
            LEGACY_CHAT_DRAFT_PREFS_NAME,
        ).forEach { name ->
            appContext.deleteLegacyPrefs(name)
        }
    }

    private fun Context.deleteLegacyPrefs(name: String): Boolean = deleteSharedPreferences(name)

    private fun SharedPreferences.stringPref(key: String): String? = PreferenceReader.getPreference(this, key)

    private fun migrateDevicePrefs() {
        val prefs = sharedPreferences ?: return

        // Each string is copied only when present, so absent legacy keys leave the current store
        // untouched. The legacy install id becomes the device id, so getDeviceId returns it
        // instead of generating a new UUID.
        prefs.stringPref(LegacyKeys.APP_ID)?.let { devicePreferences.setAppId(it) }
        prefs.stringPref(LegacyKeys.INSTALL_ID)?.let { devicePreferences.setDeviceId(it) }
        prefs.stringPref(LegacyKeys.PUSH_TOKEN)?.let { devicePreferences.setPushToken(it) }

        // contains is checked first so an absent flag is not written as an explicit false.
        if (prefs.contains(LegacyKeys.PUSH_TOKEN_REGISTERED)) {
            devicePreferences.setPushTokenRegistered(
                prefs.getBoolean(LegacyKeys.PUSH_TOKEN_REGISTERED, false),
            )
        }
    }

    private fun migrateBeaconPrefs() {
        val prefs = sharedPreferences ?: return

        prefs.stringPref(LegacyKeys.BEACON_ID)?.let { beaconPreferences.setBeaconId(it) }

        // A user is built only when a legacy email exists. The other profile fields may be null,
        // and the signature is left null.
        prefs.stringPref(LegacyKeys.EMAIL)?.let { email ->
            val user = BeaconUser(
                email = email,
                name = prefs.stringPref(LegacyKeys.NAME),
                company = prefs.stringPref(LegacyKeys.COMPANY),
                jobTitle = prefs.stringPref(LegacyKeys.JOB_TITLE),
                avatar = prefs.stringPref(LegacyKeys.AVATAR),
                signature = null,
                customerProperties = readUserAttributes() ?: emptyMap(),
            )
            beaconPreferences.setUser(user)
        }

        // A session attribute string that isn't a JSON object of strings is skipped, and no
        // session attributes are written.
        prefs.stringPref(LegacyKeys.SESSION_ATTRIBUTES)?.let { serialized ->
            try {
                beaconPreferences.setSessionAttributes(json.decodeFromString<Map<String, String>>(serialized))
            } catch (e: Exception) {
                // Unreadable legacy values are skipped.
            }
        }

        prefs.stringPref(LegacyKeys.PREFILL_FORM)?.let { serialized ->
            try {
                val legacy = json.decodeFromString<PreFilledForm>(serialized)
                // Each legacy custom field entry with key k and value v becomes
                // BeaconCustomField(k, v).
                val contactForm = BeaconContactForm(
                    name = legacy.name,
                    email = legacy.email,
                    subject = legacy.subject,
                    message = legacy.message,
                    customFields = legacy.customFieldValues.map { (key, value) ->
                        BeaconContactForm.BeaconCustomField(key, value)
                    },
                )
                beaconPreferences.setPrefilledContactForm(contactForm)
            } catch (e: Exception) {
                // Unreadable legacy values are skipped.
            }
        }

        // A config is written even without a legacy config key: the overrides fall back to all
        // nulls. The show-prefilled flag stays null unless its key exists. For example, with no
        // config key and the flag stored as true, empty overrides are converted and then passed
        // true.
        val legacyConfig = prefs.stringPref(LegacyKeys.CONFIG_OVERRIDES)
        val legacyShowPrefilled = prefs.takeIf { it.contains(LegacyKeys.SHOW_PREFILLED_CUSTOM_FIELDS) }
            ?.getBoolean(LegacyKeys.SHOW_PREFILLED_CUSTOM_FIELDS, false)
        try {
            val overrides = legacyConfig?.let { json.decodeFromString<BeaconConfigOverrides>(it) }
                ?: BeaconConfigOverrides(null, null, null, null)
            beaconPreferences.setConfig(
                overrides.toBeaconConfig()
                    .withShowPrefilledCustomFields(legacyShowPrefilled),
            )
        } catch (e: Exception) {
            // Unreadable legacy values are skipped.
        }

        // Only each legacy entry's id is kept, as an article-id suggestion. A list that fails to
        // decode is skipped whole.
        prefs.stringPref(LegacyKeys.ARTICLE_SUGGESTIONS)?.let { serialized ->
            try {
                json.decodeFromString<List<SuggestedArticle.SuggestedArticleWithId>>(serialized)
                    .map { BeaconArticleSuggestion.BeaconArticleSuggestionArticleId(it.id) }
                    .let { beaconPreferences.setArticleSuggestions(it) }
            } catch (e: Exception) {
                // Unreadable legacy values are skipped.
            }
        }

        if (prefs.contains(LegacyKeys.LOGS_ENABLED)) {
            beaconPreferences.setLogsEnabled(prefs.getBoolean(LegacyKeys.LOGS_ENABLED, false))
        }
    }

    private fun hasLegacyData(): Boolean {
        val prefs = sharedPreferences ?: return false
        // A legacy file that exists but holds no keys counts as no data.
        val all = prefs.all
        if (all.isEmpty()) return false
        // A stored app id stops the migration, so values already in the current stores are not
        // overwritten by legacy ones.
        if (devicePreferences.getAppId() != null) return false
        return true
    }

    /**
     * Returns null for a missing key, undecodable JSON or an empty map. The caller turns all three
     * into an empty map.
     */
    private fun readUserAttributes(): Map<String, String>? = sharedPreferences
        ?.stringPref(LegacyKeys.USER_ATTRIBUTES)
        ?.let { runCatching { json.decodeFromString<Map<String, String>>(it) }.getOrNull() }
        ?.takeIf { it.isNotEmpty() }

    companion object {
        private const val LEGACY_PREFS_NAME = "com.melvinia.beacon.prefs"
        private const val LEGACY_CHAT_STATE_PREFS_NAME = "com.melvinia.beacon.chat_prefs"
        private const val LEGACY_COOKIE_PREFS_NAME = "com.melvinia.beacon.cookie_prefs"
        private const val LEGACY_CHAT_DRAFT_PREFS_NAME = "com.melvinia.beacon.prefs.draft"
    }

    /**
     * Key names as written in the legacy file. Each must match exactly, or its value is not found
     * and not migrated.
     */
    private object LegacyKeys {
        const val APP_ID = "com.melvinia.beacon.APP_ID"
        const val INSTALL_ID = "com.melvinia.beacon.INSTALL_ID"
        const val PUSH_TOKEN = "com.melvinia.beacon.PUSH_TOKEN"
        const val PUSH_TOKEN_REGISTERED = "com.melvinia.beacon.PUSH_TOKEN_REGISTERED"
        const val BEACON_ID = "com.melvinia.beacon.BEACON_ID"
        const val EMAIL = "com.melvinia.beacon.EMAIL"
        const val NAME = "com.melvinia.beacon.NAME"
        const val COMPANY = "com.melvinia.beacon.COMPANY"
        const val JOB_TITLE = "com.melvinia.beacon.JOB_TITLE"
        const val AVATAR = "com.melvinia.beacon.AVATAR"
        const val USER_ATTRIBUTES = "com.melvinia.beacon.USER_ATTRIBUTES"
        const val SESSION_ATTRIBUTES = "com.melvinia.beacon.SESSION_ATTRIBUTES"
        const val PREFILL_FORM = "com.melvinia.beacon.PREFILL_FORM"
        const val CONFIG_OVERRIDES = "com.melvinia.beacon.CONFIG_OVERRIDES"
        const val SHOW_PREFILLED_CUSTOM_FIELDS = "com.melvinia.beacon.SHOW_PREFILLED_CUSTOM_FIELDS"
        const val ARTICLE_SUGGESTIONS = "com.melvinia.beacon.ARTICLE_SUGGESTION_WITH_LINK_SUPPORT_OVERRIDES"
        const val LOGS_ENABLED = "com.melvinia.beacon.LOGS_ENABLED"
    }
}
