/*
 * Stores one welcome-completed flag through the Dao base helpers; updateCompleted writes it and
 * isCompleted reads it.
 */
package app.pribedor.v2.data.local.welcome

import android.content.SharedPreferences

import app.pribedor.v2.data.local.Dao

import javax.inject.Inject

class WelcomeStateDao @Inject constructor(
    preferences: SharedPreferences
) : Dao(preferences) {

    fun updateCompleted(completed: Boolean) {
        setBoolean(CompletedId, completed)
    }

    fun isCompleted(): Boolean {
        // If getBoolean yields null, the flag reads as false, so a fresh install reports not
        // completed.
        return getBoolean(CompletedId) ?: false
    }

    companion object {
        val CompletedId = "WELCOME_STATE_COMPLETED"
    }
}
