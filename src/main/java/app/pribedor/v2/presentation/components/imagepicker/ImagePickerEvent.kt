/*
 * Requests an image picker handles: load the device's images, or resolve a chosen Uri to a file.
 */
package app.pribedor.v2.presentation.components.imagepicker

import android.content.Context
import android.net.Uri

sealed class ImagePickerEvent {
    data class LoadImages(val context: Context) : ImagePickerEvent()
    data class GetImageFile(val context: Context, val uri: Uri) : ImagePickerEvent()
}
