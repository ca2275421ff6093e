/*
 * Holds an invite token with optional sender and recipient first and last names.
 */
package app.pribedor.v2.data.model.invite

class InviteData(
    val inviteToken: String,
    val fromFirstName: String?,
    val fromLastName: String?,
    val toFirstName: String?,
    val toLastName: String?,
)
