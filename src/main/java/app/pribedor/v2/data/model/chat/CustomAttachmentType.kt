package app.pribedor.v2.data.model.chat

/**
 * A description for a custom attachment: its type and the property holding its id
 */
data class CustomAttachmentType(val type: String, val idProperty: String)
