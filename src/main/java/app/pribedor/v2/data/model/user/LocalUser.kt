/*
 * Holds a stored user: a UUID key, an external id and the raw user JSON.
 */
package app.pribedor.v2.data.model.user

import java.util.UUID

data class LocalUser(val id: UUID, val externalId: String, val apiUserJson: String)
