/*
 * Lists, reads, creates and deletes entries in the device's shared image collection through
 * MediaStore, and reshapes photo bitmaps. Listing goes through fetchPagePicture, which gets a
 * newest-first cursor from createCursor and maps each row into a DeviceImageModel. The query runs
 * when the method is called, and the result is wrapped in a single-value flow. The bitmap helpers
 * can be chained as resizeImage, applyRotation, then compress; compress must come last because it
 * recycles the bitmap it receives.
 */
package app.pribedor.v2.data.local.deviceimages

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore

import androidx.core.os.bundleOf
import androidx.exifinterface.media.ExifInterface

import app.pribedor.v2.data.model.deviceimages.DeviceImageModel

import com.bumptech.glide.load.resource.bitmap.TransformationUtils

import java.io.ByteArrayOutputStream
import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

import kotlin.math.roundToInt

class DeviceImagesReader @Inject constructor() {

    private val photoCollection: Uri by lazy {
        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
    }

    private val projectionOld = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.DATE_TAKEN,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
    )

    /**
     * fetchPagePicture reads these columns by position 0 to 4, so reordering entries changes which
     * field each column fills.
     */
    private val projection = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.DATE_TAKEN,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Images.Media.RELATIVE_PATH,
    )

    /**
     * Runs the paged query with offset 0 and a limit of Int.MAX_VALUE, so the row count covers the
     * whole collection; a null cursor yields 0.
     */
    fun getCount(context: Context): Int {
        val cursor = createCursor(context, Int.MAX_VALUE, 0, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            ?: return 0

        val count = cursor.count
        cursor.close()

        return count
    }

    /**
     * Callers pass offset before limit here, while fetchPagePicture takes limit before offset.
     */
    fun getImages(context: Context, offset: Int, limit: Int): Flow<List<DeviceImageModel>> {
        return flowOf(fetchPagePicture(context, limit, offset))
    }

    /**
     * Queries the item URI itself as the collection with limit 1, giving null when no row maps to
     * a model.
     */
    fun getImage(context: Context, uri: Uri): Flow<DeviceImageModel?> {
        return flowOf(fetchPagePicture(context, 1, 0, uri).firstOrNull())
    }

    /**
     * Reads the file system path from the item's DATA column; a null cursor gives a flow of null,
     * and finally closes the cursor even if reading throws.
     */
    fun getImageFile(context: Context, uri: Uri): Flow<File?> {
        val projection = arrayOf(
            MediaStore.Images.Media.DATA,
        )

        val cursor = context.contentResolver.query(
            uri,
            projection,
            null,
            null,
            null
        ) ?: return flowOf(null)

        try {
            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.moveToFirst()
            return flowOf(File(cursor.getString(columnIndex)))
        } finally {
            cursor.close()
        }
    }

    /**
     * Returns how many rows the provider removed.
     */
    fun deleteImage(context: Context, uri: Uri): Int {
        val contentResolver = context.contentResolver
        return contentResolver.delete(uri, null, arrayOf())
    }

    /**
     * Inserts an entry with a generated name and JPEG MIME type; the flow carries the new entry's
     * URI, or null if the insert failed.
     */
    fun createImage(context: Context): Flow<Uri?> {
        val contentResolver = context.contentResolver
        return flowOf(contentResolver.insert(photoCollection, setupPhotoDetails()))
    }

    /**
     * Offset and limit go to the provider through the Bundle query arguments. Sorting by
     * DATE_ADDED descending means offset 20 with limit 20 returns the 21st to 40th most recently
     * added images.
     */
    private fun createCursor(context: Context, limit: Int, offset: Int, collection: Uri): Cursor? {
        val queryArgs = bundleOf(
            ContentResolver.QUERY_ARG_OFFSET to offset,
            ContentResolver.QUERY_ARG_LIMIT to limit,
            ContentResolver.QUERY_ARG_SORT_COLUMNS to arrayOf(MediaStore.Images.Media.DATE_ADDED),
            ContentResolver.QUERY_ARG_SORT_DIRECTION to ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
        )

        val cursor = context.contentResolver.query(
            collection,
            projection,
            queryArgs,
            null
        )

        return cursor
    }

    private fun fetchPagePicture(
        context: Context,
        limit: Int,
        offset: Int,
        collection: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    ): List<DeviceImageModel> {
        val images = mutableListOf<DeviceImageModel>()
        val cursor = createCursor(context, limit, offset, collection)

        cursor?.use {
            val idColumnIndex = cursor.getColumnIndexOrThrow(projection[0])
            val nameColumnIndex = cursor.getColumnIndexOrThrow(projection[1])
            val dateTakenColumnIndex = cursor.getColumnIndexOrThrow(projection[2])
            val bucketColumnIndex = cursor.getColumnIndexOrThrow(projection[3])
            val bucketPathColumn = if (projection.size >= 5) {
                cursor.getColumnIndexOrThrow(projection[4])
            } else {
                null
            }

            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumnIndex)
                val dateTaken = cursor.getLong(dateTakenColumnIndex)
                val displayName = cursor.getString(nameColumnIndex)
                // The model URI is built from the general external collection and the row id, even
                // when getImage queried a single item URI.
                val contentUri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    id
                )
                // Rows without a bucket name are skipped, so a page can hold fewer items than
                // limit: limit 20 with 3 such rows yields 17 models.
                val folder = cursor.getString(bucketColumnIndex) ?: continue
                // Without a relative path column, assume the folder lives under DCIM
                val relativePath = if (bucketPathColumn != null) {
                    cursor.getString(bucketPathColumn)
                } else {
                    "DCIM/$folder"
                }
                images.add(
                    DeviceImageModel(
                        uri = contentUri,
                        dateTaken = dateTaken,
                        displayName = displayName,
                        id = id,
                        folderName = folder,
                        relativePath = relativePath
                    )
                )
            }
        }

        cursor?.close()
        return images
    }

    /**
     * Takes the smaller of the width and height ratios so both bounds hold and the aspect ratio is
     * kept. A 4000 by 3000 image with bounds 1000 by 1000 gives ratios 0.25 and 0.333, so the
     * result is 1000 by 750; images smaller than the bounds are enlarged.
     */
    fun resizeImage(file: File, maxWidth: Float, maxHeight: Float): Bitmap {
        val bitmap = BitmapFactory.decodeFile(file.absolutePath)

        val scaleFactor = (maxWidth / bitmap.width).coerceAtMost(maxHeight / bitmap.height)

        return Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width * scaleFactor).roundToInt(),
            (bitmap.height * scaleFactor).roundToInt(),
            true
        )
    }

    /**
     * Only the three rotation tags cause a turn; mirrored, normal or missing orientation returns
     * the bitmap unchanged, so the bitmap should come from the same file.
     */
    fun applyRotation(file: File, bitmap: Bitmap): Bitmap {
        return when (
            ExifInterface(file).getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )
        ) {
            ExifInterface.ORIENTATION_ROTATE_90 -> TransformationUtils.rotateImage(bitmap, 90)
            ExifInterface.ORIENTATION_ROTATE_180 -> TransformationUtils.rotateImage(bitmap, 180)
            ExifInterface.ORIENTATION_ROTATE_270 -> TransformationUtils.rotateImage(bitmap, 270)
            ExifInterface.ORIENTATION_UNDEFINED -> bitmap
            else -> bitmap
        }
    }

    /**
     * Compression at quality 80 must finish before recycle; afterwards the input bitmap is
     * unusable to callers.
     */
    fun compress(bitmap: Bitmap): ByteArray {
        return ByteArrayOutputStream().use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
            bitmap.recycle()
            outputStream.toByteArray()
        }
    }

    private fun setupPhotoDetails(): ContentValues {
        return ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, getFileName())
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
    }

    /**
     * Names differ only per millisecond, so two calls within one millisecond produce the same
     * display name.
     */
    private fun getFileName(): String {
        return "pribedor-camera-${System.currentTimeMillis()}.jpg"
    }

}
