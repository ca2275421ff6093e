/*
 * Wraps DeviceImagesReader so callers get compressed image bytes, paged image lists, single
 * images, their files, deletion and new image URIs. The single-item flows drop null emissions from
 * the reader, so they emit only found values and may emit none at all. Deletion returns nothing
 * and reports no outcome here.
 */
package app.pribedor.v2.data.repository.deviceimages

import android.content.Context
import android.net.Uri

import app.pribedor.v2.data.local.deviceimages.DeviceImagesReader
import app.pribedor.v2.data.model.deviceimages.DeviceImageModel

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

class DeviceImagesRepository @Inject constructor(
    private val deviceImagesReader: DeviceImagesReader
) {

    /**
     * Order matters here: the bitmap is resized first, then passed with the same file to
     * applyRotation, and the rotated result is what gets compressed into the returned bytes.
     */
    fun resizeAndRotateImage(file: File, maxWidth: Float, maxHeight: Float): ByteArray {
        var bitmap = deviceImagesReader.resizeImage(
            file = file,
            maxWidth = maxWidth,
            maxHeight = maxHeight
        )

        bitmap = deviceImagesReader.applyRotation(
            file = file,
            bitmap = bitmap
        )

        return deviceImagesReader.compress(
            bitmap = bitmap
        )
    }

    /**
     * The caller's limit is passed on unchanged, so a page is offset plus limit items.
     */
    fun getImages(context: Context, offset: Int, limit: Int): Flow<List<DeviceImageModel>> {
        return deviceImagesReader.getImages(
            context = context,
            offset = offset,
            limit = limit
        )
    }

    /**
     * A null from the reader is skipped rather than emitted, so a missing image yields no value.
     */
    fun getImage(context: Context, uri: Uri): Flow<DeviceImageModel> {
        return deviceImagesReader.getImage(
            context = context,
            uri = uri
        ).filterNotNull()
    }

    fun getImageFile(context: Context, uri: Uri): Flow<File> {
        return deviceImagesReader.getImageFile(
            context = context,
            uri = uri
        ).filterNotNull()
    }

    fun deleteImage(context: Context, uri: Uri) {
        deviceImagesReader.deleteImage(
            context = context,
            uri = uri
        )
    }

    fun createImage(
        context: Context
    ): Flow<Uri> {
        return deviceImagesReader.createImage(context).filterNotNull()
    }
}
