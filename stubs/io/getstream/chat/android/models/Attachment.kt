// Stand-in for the chat SDK's Attachment model (stream-chat-android 6.x, not served).
package io.getstream.chat.android.models

import java.io.File

/**
 * A message attachment. upload is a local file still to be sent through the client's file
 * uploader; once sent, imageUrl (images) or assetUrl (other files) holds its address.
 */
data class Attachment(
    val type: String? = null,
    val name: String? = null,
    val mimeType: String? = null,
    val upload: File? = null,
    val imageUrl: String? = null,
    val thumbUrl: String? = null,
    val assetUrl: String? = null,
    val extraData: Map<String, Any> = emptyMap(),
)
