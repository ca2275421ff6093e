/*
 * Searches the device contacts provider for email and phone data rows whose display name or email
 * column contains the search text, and turns each row into a CUPDeviceContact. The single suspend
 * method builds the query, runs it inside a cold flow moved onto the IO dispatcher, and takes
 * exactly one value with single(), so the caller suspends until the whole cursor has been read. An
 * exception raised while querying is logged and returned as an error result rather than thrown to
 * the caller.
 */
package app.pribedor.hub

import android.content.Context
import android.provider.ContactsContract
import app.pribedor.model.CUPContact
import app.pribedor.model.CUPDeviceContact
import app.pribedor.model.CUPResult
import app.pribedor.model.CUPSuccessResult
import app.pribedor.model.toErrorResult
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.single
import timber.log.Timber

@Singleton
class CUPContentResolverHub @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    private val contentResolver = context.contentResolver

    suspend fun queryContacts(searchQuery: String): CUPResult<List<CUPContact>, Throwable> {
        // Wraps the search text in SQL LIKE wildcards, so "ann" becomes "%ann%" and matches
        // anywhere in the name or email column.
        val query = "%$searchQuery%"

        val uri = ContactsContract.Data.CONTENT_URI
        val projection = arrayOf(
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Email.DATA, // Email address
            ContactsContract.CommonDataKinds.Photo.PHOTO_THUMBNAIL_URI, // Thumbnail URI
        )
        // Placeholders bind in order: the two MIME type checks take the first two selectionArgs
        // and the two LIKE checks take the last two.
        val selection =
            "(${ContactsContract.Data.MIMETYPE} = ? OR ${ContactsContract.Data.MIMETYPE} = ?) AND " +
                "(${ContactsContract.Contacts.DISPLAY_NAME} LIKE ? OR ${ContactsContract.CommonDataKinds.Email.DATA} LIKE ?)"
        val selectionArgs = arrayOf(
            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
            query,
            query,
        )

        // Nothing runs while the flow is built; the query starts only when single() collects it.
        return flow<CUPResult<List<CUPContact>, Throwable>> {
            val contacts = mutableListOf<CUPContact>()
            // A null cursor adds no rows, so an empty success list is emitted.
            contentResolver.query(
                uri,
                projection,
                selection,
                selectionArgs,
                null,
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Column indexes follow the projection order: 0 id, 1 display name, 2 email
                    // (null becomes an empty string), 3 thumbnail URI.
                    contacts.add(
                        CUPDeviceContact(
                            id = cursor.getString(0),
                            displayName = cursor.getString(1),
                            emailAddress = cursor.getString(2) ?: "",
                            photoThumbnailUri = cursor.getString(3),
                        ),
                    )
                }
            }
            // Exactly one value reaches single(), from here or from catch; catch only sees
            // exceptions thrown upstream of it.
            emit(CUPSuccessResult(contacts))
        }
            .catch { ex ->
                val msg = "Failed to queryEmailContacts: uri - $uri, projection - ${projection.contentToString()}, " +
                    "selection - $selection, selectionArgs - ${selectionArgs.contentToString()}"
                Timber.tag(TAG).e(ex, msg)
                emit(ex.toErrorResult(msg))
            }
            .flowOn(Dispatchers.IO)
            .single()
    }

    companion object {
        private const val TAG = "CUPContentResolverHub"
    }
}
