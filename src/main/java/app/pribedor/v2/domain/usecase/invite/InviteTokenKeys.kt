/*
 * Holds the query-parameter key strings for an invite token and for the from and to first and last
 * names.
 */
package app.pribedor.v2.domain.usecase.invite

object InviteTokenKeys{
    const val QUERY_PARAM_INVITE_TOKEN = "inviteToken"
    const val QUERY_PARAM_FROM_FIRST_NAME = "fromFirstName"
    const val QUERY_PARAM_FROM_LAST_NAME = "fromLastName"
    const val QUERY_PARAM_TO_FIRST_NAME = "toFirstName"
    const val QUERY_PARAM_TO_LAST_NAME = "toLastName"
}
