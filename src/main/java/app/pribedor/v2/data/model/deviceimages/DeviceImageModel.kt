/*
 * Describes an image by Uri with optional metadata; dateTaken, id and folderName are internal, so
 * they are visible only within this module.
 */
package app.pribedor.v2.data.model.deviceimages

import android.net.Uri

data class DeviceImageModel(
    val uri: Uri,
    internal val dateTaken: Long?,
    val displayName: String?,
    internal val id: Long?,
    internal val folderName: String?,
    val relativePath: String?
)
