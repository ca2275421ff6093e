/*
 * Keeps two consent choices, whether terms were accepted and whether the user will receive
 * communications, as boolean preference entries.
 */
package app.pribedor.v2.data.local.consent

import android.content.SharedPreferences

import app.pribedor.v2.data.local.Dao

import javax.inject.Inject

class ConsentStateDao @Inject constructor(
    preferences: SharedPreferences
) : Dao(preferences) {
    fun updateAcceptedTerms(accepted: Boolean) {
        setBoolean(AcceptedTermsId, accepted)
    }

    fun updateReceiveCommunications(receive: Boolean) {
        setBoolean(ReceiveCommunicationsId, receive)
    }

    /**
     * Returns null when nothing was ever stored, so callers can tell that case from an explicit
     * false. The communications flag falls back to false instead.
     */
    fun acceptedTerms(): Boolean? = getBoolean(AcceptedTermsId)

    fun receiveCommunications(): Boolean = getBoolean(ReceiveCommunicationsId) ?: false

    companion object {
        // Local
        val AcceptedTermsId = "CONSENT_ACCEPTED_TERMS"
        val ReceiveCommunicationsId = "CONSENT_RECEIVE_COMMUNICATIONS"
    }
}
