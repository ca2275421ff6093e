/*
 * Wraps the email-forwarding remote service and converts each list of network email-address
 * records it emits into presentation-layer AssociatedEmailAddress values. Every operation,
 * including add, verify and delete, returns the service's flow mapped one element at a time, so
 * callers always receive a list of addresses.
 */
package app.pribedor.v2.data.repository.emailforwarding

import app.pribedor.network.api.model.AssociatedEmailAddress as AssociatedEmailAddressDTO
import app.pribedor.v2.data.remote.emailforwarding.EmailForwardingService
import app.pribedor.v2.presentation.more.emailforwarding.AssociatedEmailAddress
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class EmailForwardingRepository @Inject constructor(
    private val service: EmailForwardingService,
) {
    suspend fun getEmailAddresses(): Flow<List<AssociatedEmailAddress>> =
        service.getEmailAddresses().map { it.map(AssociatedEmailAddressDTO::toDomain) }

    suspend fun addEmailAddress(email: String): Flow<List<AssociatedEmailAddress>> =
        service.addEmailAddress(email).map { it.map(AssociatedEmailAddressDTO::toDomain) }

    suspend fun verifyEmailAddress(
        code: String,
        emailAddress: String,
    ): Flow<List<AssociatedEmailAddress>> =
        service.verifyEmailAddress(code, emailAddress).map { it.map(AssociatedEmailAddressDTO::toDomain) }

    /**
     * UUID.fromString throws IllegalArgumentException on an id that is not a valid UUID string,
     * before the service is reached.
     */
    suspend fun deleteEmailAddress(id: String): Flow<List<AssociatedEmailAddress>> =
        service.deleteEmailAddress(UUID.fromString(id)).map { it.map(AssociatedEmailAddressDTO::toDomain) }
}

/**
 * The UUID id becomes a string here, so deleteEmailAddress can parse it back to a UUID.
 */
private fun AssociatedEmailAddressDTO.toDomain() = AssociatedEmailAddress(
    id = id.toString(),
    emailAddress = emailAddress,
    verified = verified,
    canDelete = canDelete,
)
