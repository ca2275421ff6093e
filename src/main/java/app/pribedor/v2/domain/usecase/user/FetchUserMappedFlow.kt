/*
 * Wraps a user flow, and collecting it collects the source unchanged by delegation.
 */
package app.pribedor.v2.domain.usecase.user

import app.pribedor.network.api.model.User
import kotlinx.coroutines.flow.Flow

class FetchUserMappedFlow(private val source: Flow<User>) : Flow<User> by source
