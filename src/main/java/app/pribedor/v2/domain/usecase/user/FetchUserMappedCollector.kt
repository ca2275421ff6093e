/*
 * Wraps a user collector and forwards every emit to it unchanged by delegation.
 */
package app.pribedor.v2.domain.usecase.user

import app.pribedor.network.api.model.User
import kotlinx.coroutines.flow.FlowCollector

class FetchUserMappedCollector(
    private val downstream: FlowCollector<User>,
) : FlowCollector<User> by downstream
