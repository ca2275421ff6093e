package app.pribedor.v2.data.repository.emailforwarding

import app.pribedor.v2.presentation.more.emailforwarding.AssociatedEmailAddress
import app.pribedor.network.api.model.AssociatedEmailAddress as NetworkAssociatedEmailAddress

/**
 * The network id is converted to a String here, because the domain model takes a text id.
 */
private fun NetworkAssociatedEmailAddress.toDomain() = AssociatedEmailAddress(
    id = id.toString(),
    emailAddress = emailAddress,
    verified = verified,
    canDelete = canDelete,
)
