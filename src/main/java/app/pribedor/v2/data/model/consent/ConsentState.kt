/*
 * Holds two nullable consent flags, so null stays distinct from false.
 */
package app.pribedor.v2.data.model.consent

data class ConsentState(
    val acceptedTerms: Boolean?,
    val receiveCommunications: Boolean?
)
