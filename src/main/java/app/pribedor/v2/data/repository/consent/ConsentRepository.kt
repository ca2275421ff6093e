/*
 * Keeps the user's consent choices in a local DAO and sends the communications choice to the
 * server. setState writes both flags, state reads them back as a ConsentState, and syncState
 * builds on state to push the update. syncState refuses to run unless the stored terms flag is
 * true. isGdpr works on its own, from the device locale alone.
 */
package app.pribedor.v2.data.repository.consent

import app.pribedor.network.api.model.UserConsent
import app.pribedor.v2.data.local.consent.ConsentStateDao
import app.pribedor.v2.data.model.consent.ConsentState
import app.pribedor.v2.data.remote.consent.ConsentService
import kotlinx.coroutines.flow.Flow
import java.util.Locale
import javax.inject.Inject

class ConsentRepository @Inject constructor(
    val consentStateDao: ConsentStateDao,
    val consentService: ConsentService
) {

    /**
     * Matching is an exact, case-sensitive string comparison against English display names, so
     * each entry must be spelled as Locale reports it.
     */
    private val GdprCountries = setOf(
        "Austria",
        "Belgium",
        "Bulgaria",
        "Croatia",
        "Republic of Cyprus",
        "Czech Republic",
        "Denmark",
        "Estonia",
        "Finland",
        "France",
        "Germany",
        "Greece",
        "Hungary",
        "Ireland",
        "Italy",
        "Latvia",
        "Lithuania",
        "Luxembourg",
        "Malta",
        "Netherlands",
        "Poland",
        "Portugal",
        "Romania",
        "Slovakia",
        "Slovenia",
        "Spain",
        "Sweden",
        "United Kingdom",
        "England",
        "Scotland",
        "Wales"
    )

    // Compares the English country name of the device's default locale against the GDPR country list
    fun isGdpr(): Boolean {
        val defaultLocal = Locale.getDefault().getDisplayCountry(Locale.ENGLISH)
        return GdprCountries.contains(defaultLocal ?: Locale.ENGLISH)
    }

    /**
     * The two flags are written by separate DAO calls, terms first.
     */
    fun setState(acceptedTerms: Boolean, receiveCommunications: Boolean) {
        consentStateDao.updateAcceptedTerms(acceptedTerms)
        consentStateDao.updateReceiveCommunications(receiveCommunications)
    }

    fun state(): ConsentState {
        return ConsentState(
            acceptedTerms = consentStateDao.acceptedTerms(),
            receiveCommunications = consentStateDao.receiveCommunications()
        )
    }

    /**
     * Throws before any network call unless acceptedTerms is exactly true, so a null flag counts
     * as not accepted. A null receiveCommunications is sent as false.
     */
    suspend fun syncState(): Flow<UserConsent> {
        val state = state()
        if (state.acceptedTerms != true) {
            throw RuntimeException("not accepted terms")
        }

        return consentService.updateUserConsent(state.receiveCommunications ?: false)
    }
}
