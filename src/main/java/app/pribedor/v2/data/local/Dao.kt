/*
 * Base class for SharedPreferences-backed stores. Its getters return null when the key is absent,
 * so a stored 0, false or string can be told apart from no value at all.
 */
package app.pribedor.v2.data.local

import android.content.SharedPreferences

abstract class Dao(val preferences: SharedPreferences) {

    fun getInt(id: String): Int? {
        if (!preferences.contains(id)) return null
        return preferences.getInt(id, 0)
    }

    fun setInt(id: String, value: Int) {
        // apply writes to disk asynchronously, but the new value can be read at once.
        preferences.edit().putInt(id, value).apply()
    }

    fun getBoolean(id: String): Boolean? {
        if (!preferences.contains(id)) return null
        return preferences.getBoolean(id, false)
    }

    fun setBoolean(id: String, value: Boolean) {
        preferences.edit().putBoolean(id, value).apply()
    }

    fun setString(id: String, value: String?) {
        // Passing null to putString removes the key, so getString then returns null.
        preferences.edit().putString(id, value).apply()
    }

    fun getString(id: String): String? {
        if (!preferences.contains(id)) return null
        return preferences.getString(id, null)
    }
}
