/*
 * Stores one boolean flag in SharedPreferences through the Dao helpers that says whether events
 * are tracked; updateTrackEvents writes it and shouldTrackEvents reads the same key.
 */
package app.pribedor.v2.data.local.track

import android.content.SharedPreferences

import app.pribedor.v2.data.local.Dao

import javax.inject.Inject

class TrackEventStateDao @Inject constructor(preferences: SharedPreferences) :
    Dao(preferences) {
    companion object {
        private const val TRACK_EVENTS_ID = "TRACK_MIXPANEL_EVENTS"
        fun getTrackEventsId() = TRACK_EVENTS_ID
    }

    fun updateTrackEvents(value: Boolean) {
        setBoolean(TRACK_EVENTS_ID, value)
    }

    fun shouldTrackEvents() = getBoolean(TRACK_EVENTS_ID)
}
