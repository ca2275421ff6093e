/*
 * Holds one associated email address along with its verified and deletable flags.
 */
package app.pribedor.v2.presentation.more.emailforwarding

data class AssociatedEmailAddress(
    val id: String,
    val emailAddress: String,
    val verified: Boolean,
    val canDelete: Boolean,
)
