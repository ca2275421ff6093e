/*
 * Pairs an attachment file name with an id that is randomly generated by default.
 */
package app.pribedor.v2.presentation.model

import java.util.UUID

data class PendingAttachment(
    val id: UUID = UUID.randomUUID(),
    val fileName: String,
)
