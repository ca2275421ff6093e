/*
 * Holds the current user for error reports; it is null until an update arrives.
 */
package app.pribedor.v2.presentation.components.error

import app.pribedor.network.api.model.User

data class ErrorViewViewState(
    val user: User? = null,
)
