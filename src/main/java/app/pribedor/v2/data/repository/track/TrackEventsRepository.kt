/*
 * Reads and writes the event-tracking flag through TrackEventStateDao.
 */
package app.pribedor.v2.data.repository.track

import app.pribedor.v2.data.local.track.TrackEventStateDao

import javax.inject.Inject

class TrackEventsRepository @Inject constructor(
    private val trackEventStateDao: TrackEventStateDao
) {
    /**
     * Any DAO answer other than true, including null, means no tracking.
     */
    fun shouldTrack() = trackEventStateDao.shouldTrackEvents() == true

    fun updateShouldTrack(track: Boolean) {
        trackEventStateDao.updateTrackEvents(track)
    }
}
