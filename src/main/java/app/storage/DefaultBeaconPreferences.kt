/*
 * Keeps the Beacon user, prefilled contact form, config, session attributes and article
 * suggestions as JSON strings in one private SharedPreferences file, next to plain values for the
 * beacon id, active chat id and three flags. Each JSON value has its own key with a get, set and
 * clear method. When a getter can't decode its entry, it logs the error, removes that key and
 * returns null or an empty collection, so the next read treats the entry as absent. Writes go
 * through the core-ktx edit block, which applies them in the background, but later reads on the
 * same store see them at once.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import banner.Logger
import com.melvinia.beacon.internal.domain.model.BeaconArticleSuggestion
import com.melvinia.beacon.internal.domain.model.BeaconConfig
import com.melvinia.beacon.internal.domain.model.BeaconContactForm
import com.melvinia.beacon.internal.domain.model.BeaconUser
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

internal class DefaultBeaconPreferences(context: Context) : BeaconPrefs {

    /**
     * Opened through the application context, so the store holds no reference to the caller's
     * activity.
     */
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Unknown keys in stored JSON are ignored, so entries with extra fields still decode.
     * Properties left at their defaults are not written. Any polymorphic subtypes are tagged with
     * a "type" field.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = false
        prettyPrint = false
        classDiscriminator = "type"
    }

    override fun getUser(): BeaconUser? {
        // A missing key returns null before any decoding. The nullable serializer turns a stored
        // JSON null into null instead of throwing.
        val serialized = prefs.getString(KEY_USER, null) ?: return null
        return try {
            json.decodeFromString(BeaconUser.serializer().nullable, serialized)
        } catch (e: Exception) {
            Logger.error(TAG, e, "Failed to deserialize user. Clearing corrupted entry.")
            // Removing the entry means a corrupt string is logged once, then reads as absent until
            // setUser writes it again.
            clearUser()
            null
        }
    }

    override fun setUser(user: BeaconUser) {
        // The signature is dropped before saving, so a user written here is always read back with
        // a null signature.
        val userWithoutGeneratedToken = user.copy(signature = null)

        prefs.edit { putString(KEY_USER, json.encodeToString(BeaconUser.serializer(), userWithoutGeneratedToken)) }
    }

    override fun clearUser() {
        prefs.edit { remove(KEY_USER) }
    }

    override fun getPrefilledContactForm(): BeaconContactForm? {
        val serialized = prefs.getString(KEY_PREFILLED_FORM, null) ?: return null
        return try {
            json.decodeFromString(BeaconContactForm.serializer().nullable, serialized)
        } catch (e: Exception) {
            Logger.error(TAG, e, "Failed to deserialize prefilled form. Clearing corrupted entry.")
            clearPrefilledContactForm()
            null
        }
    }

    /**
     * Stored exactly as given, unlike setUser, which drops the signature.
     */
    override fun setPrefilledContactForm(contactForm: BeaconContactForm) {
        prefs.edit {
            putString(
                KEY_PREFILLED_FORM,
                json.encodeToString(BeaconContactForm.serializer(), contactForm),
            )
        }
    }

    override fun clearPrefilledContactForm() {
        prefs.edit { remove(KEY_PREFILLED_FORM) }
    }

    override fun getConfig(): BeaconConfig? {
        val serialized = prefs.getString(KEY_CONFIG, null) ?: return null
        return try {
            json.decodeFromString(BeaconConfig.serializer().nullable, serialized)
        } catch (e: Exception) {
            Logger.error(TAG, e, "Failed to deserialize config. Clearing corrupted entry.")
            clearConfig()
            null
        }
    }

    override fun setConfig(config: BeaconConfig) {
        prefs.edit {
            putString(
                KEY_CONFIG,
                json.encodeToString(BeaconConfig.serializer(), config),
            )
        }
    }

    /**
     * Not one of the BeaconPrefs overrides. getConfig calls it to drop an undecodable config.
     */
    fun clearConfig() {
        prefs.edit { remove(KEY_CONFIG) }
    }

    override fun getSessionAttributes(): Map<String, String> {
        // A missing entry and a corrupt entry both return an empty map. A stored empty map is
        // written as {} and reads back the same way, so callers can't tell the three cases apart.
        val serialized = prefs.getString(KEY_SESSION_ATTRIBUTES, null) ?: return emptyMap()
        return try {
            json.decodeFromString(MapSerializer(String.serializer(), String.serializer()), serialized)
        } catch (e: Exception) {
            Logger.error(TAG, e, "Failed to deserialize session attributes. Clearing corrupted entry.")
            clearSessionAttributes()
            emptyMap()
        }
    }

    override fun setSessionAttributes(attributes: Map<String, String>) {
        prefs.edit {
            putString(
                KEY_SESSION_ATTRIBUTES,
                json.encodeToString(MapSerializer(String.serializer(), String.serializer()), attributes),
            )
        }
    }

    override fun clearSessionAttributes() {
        prefs.edit { remove(KEY_SESSION_ATTRIBUTES) }
    }

    override fun getArticleSuggestions(): List<BeaconArticleSuggestion> {
        // Returns an empty list for a missing entry, a corrupt entry and a stored [] alike.
        val serialized = prefs.getString(KEY_ARTICLE_SUGGESTIONS, null) ?: return emptyList()
        return try {
            json.decodeFromString(ListSerializer(BeaconArticleSuggestion.serializer()), serialized)
        } catch (e: Exception) {
            Logger.error(TAG, e, "Failed to deserialize article suggestions. Clearing corrupted entry.")
            clearArticleSuggestions()
            emptyList()
        }
    }

    override fun setArticleSuggestions(suggestions: List<BeaconArticleSuggestion>) {
        prefs.edit {
            putString(
                KEY_ARTICLE_SUGGESTIONS,
                json.encodeToString(ListSerializer(BeaconArticleSuggestion.serializer()), suggestions),
            )
        }
    }

    override fun clearArticleSuggestions() {
        prefs.edit { remove(KEY_ARTICLE_SUGGESTIONS) }
    }

    override fun getBeaconId(): String? = prefs.getString(KEY_BEACON_ID, null)

    override fun setBeaconId(beaconId: String) {
        prefs.edit { putString(KEY_BEACON_ID, beaconId) }
    }

    /**
     * Each flag reads false until it is set, including right after clearAll.
     */
    override fun isBeaconVisible(): Boolean = prefs.getBoolean(KEY_IS_BEACON_VISIBLE, false)

    override fun setBeaconVisible(isVisible: Boolean) {
        prefs.edit { putBoolean(KEY_IS_BEACON_VISIBLE, isVisible) }
    }

    override fun getLogsEnabled(): Boolean = prefs.getBoolean(KEY_LOGS_ENABLED, false)

    override fun setLogsEnabled(isEnabled: Boolean) {
        prefs.edit { putBoolean(KEY_LOGS_ENABLED, isEnabled) }
    }

    override fun isChatEnabled(): Boolean = prefs.getBoolean(KEY_CHAT_ENABLED, false)

    override fun setChatEnabled(isEnabled: Boolean) {
        prefs.edit { putBoolean(KEY_CHAT_ENABLED, isEnabled) }
    }

    override fun getActiveChatId(): String? = prefs.getString(KEY_ACTIVE_CHAT_ID, null)

    override fun setActiveChatId(chatId: String) {
        prefs.edit { putString(KEY_ACTIVE_CHAT_ID, chatId) }
    }

    override fun clearActiveChatId() {
        prefs.edit { remove(KEY_ACTIVE_CHAT_ID) }
    }

    /**
     * Removes every key in this file, including the beacon id, chat id and all flags, not only the
     * entries that have their own clear method.
     */
    override fun clearAll() {
        prefs.edit { clear() }
    }

    /**
     * These strings are the on-disk key names. Renaming one makes existing installs read that
     * entry as absent.
     */
    companion object {
        private const val TAG = "DefaultBeaconPreferences"
        private const val PREFS_NAME = "com.melvinia.beacon.beaconPrefs"
        private const val KEY_USER = "user"
        private const val KEY_BEACON_ID = "beacon_id"
        private const val KEY_PREFILLED_FORM = "prefilled_contact_form"
        private const val KEY_CONFIG = "config"
        private const val KEY_SESSION_ATTRIBUTES = "session_attributes"
        private const val KEY_ARTICLE_SUGGESTIONS = "article_suggestions"
        private const val KEY_IS_BEACON_VISIBLE = "beacon_visible"
        private const val KEY_LOGS_ENABLED = "logs_enabled"
        private const val KEY_ACTIVE_CHAT_ID = "active_chat_id"
        private const val KEY_CHAT_ENABLED = "chat_enabled"
    }
}
