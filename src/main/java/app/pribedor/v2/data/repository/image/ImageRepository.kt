/*
 * Contract for uploading an event image file, yielding a string.
 */
package app.pribedor.v2.data.repository.image

import java.io.File
import kotlinx.coroutines.flow.Flow

interface ImageRepository {
    suspend fun uploadEventImage(file: File): Flow<String>
}
