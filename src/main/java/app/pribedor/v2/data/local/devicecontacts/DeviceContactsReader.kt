/*
 * Searches the device contacts for email and phone rows whose display name or value contains a
 * query. Returns the matches as a Flow that emits a single list. searchContacts gets a cursor from
 * createCursor, reads every row and maps the four projected columns by position. Any row that
 * throws while it is read is logged and skipped.
 */
package app.pribedor.v2.data.local.devicecontacts

import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract

import app.pribedor.v2.data.model.devicecontacts.DeviceContact

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import timber.log.Timber

class DeviceContactsReader @Inject constructor(
    val context: Context
) {
    /**
     * The order of these columns fixes the positional indexes in searchContacts: _ID is 0,
     * DISPLAY_NAME 1, DATA1 2 and the thumbnail URI 3.
     */
    val projection = arrayOf(
        ContactsContract.Data._ID,
        ContactsContract.Data.DISPLAY_NAME,
        ContactsContract.Data.DATA1,
        ContactsContract.Data.PHOTO_THUMBNAIL_URI
    )

    fun searchContacts(searchQuery: String): Flow<List<DeviceContact>> = flow {
        val data: MutableList<DeviceContact> = mutableListOf()
        val CONTACT_ID_INDEX = 0
        val DISPLAY_NAME_INDEX = 1
        val EMAIL_ADDRESS_INDEX = 2
        val PHOTO_THUMBNAIL_URI_INDEX = 3
        // If the query returns no cursor, this block is skipped and an empty list is emitted. use
        // closes the cursor when the loop ends or throws.
        createCursor(context, searchQuery)?.use { cursor ->
            /*
            Gets the contact's id, display name, email or phone, and photo thumbnail URI
             */
            while (cursor.moveToNext()) {
                try {
                    // DATA1 holds either the email address or the phone number, depending on the
                    // row's MIME type, so emailAddress can hold a phone number. A null value
                    // becomes an empty string.
                    data.add(
                        DeviceContact(
                            id = cursor.getString(CONTACT_ID_INDEX),
                            displayName = cursor.getString(DISPLAY_NAME_INDEX),
                            emailAddress = cursor.getString(EMAIL_ADDRESS_INDEX) ?: "",
                            photoThumbnailUri = cursor.getString(PHOTO_THUMBNAIL_URI_INDEX)
                        )
                    )
                } catch (e: Throwable) {
                    Timber.tag("searchContacts").e(e)
                }
            }
        }
        emit(data)
    }

    private fun createCursor(context: Context, searchQuery: String): Cursor? {
        // The % signs let LIKE match the query anywhere, so "ann" becomes "%ann%" and matches
        // "Joanna". An empty query becomes "%%" and matches every email and phone row.
        val searchStringQuery = "%$searchQuery%"
        /* Defines the selection clause. Search for email or phone rows whose
         * display name or data value contains the search string.
         */
        val selectionClause = "(${ContactsContract.Data.MIMETYPE} = ? OR ${ContactsContract.Data.MIMETYPE} = ?) AND (${ContactsContract.Data.DISPLAY_NAME} LIKE ? OR ${ContactsContract.Data.DATA1} LIKE ?)"
        val selectionArgs = arrayOf(
            ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
            ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
            searchStringQuery,
            searchStringQuery
        )

        // Queries the contacts data
        return context.contentResolver.query(
            ContactsContract.Data.CONTENT_URI,
            projection,
            selectionClause,
            selectionArgs,
            null,
            null
        )
    }
}
