/*
 * Holds the single event the photo uploader screen sends: upload this file.
 */
package app.pribedor.v2.presentation.home.photo

import java.io.File

sealed class HomePhotoUploaderEvent {
    data class UploadHomeImage(val file: File) : HomePhotoUploaderEvent()
}
