// Stand-in for the chat SDK's upload results UploadedFile and UploadedImage (stream-chat-android 6.x, not served).
package io.getstream.chat.android.models

/** Address of an uploaded file and of its thumbnail, if any. */
data class UploadedFile(val file: String, val thumbUrl: String? = null)

/** Address of an uploaded image and of its thumbnail, if any. */
data class UploadedImage(val file: String, val thumbUrl: String? = null)
