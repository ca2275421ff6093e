/*
 * Mutable holder for a request's url, status code and token-failure flag.
 */
package app.pribedor.v2.data.remote.user

internal open class RequestState {
    var url: String? = null
    var respCode: Int? = null
    var ensuredTokenFailed: Boolean = false
}
