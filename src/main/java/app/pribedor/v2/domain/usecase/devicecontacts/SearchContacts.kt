/*
 * Searches the phone's contacts for a query. It returns the repository's results only when the
 * injected context holds the READ_CONTACTS permission.
 */
package app.pribedor.v2.domain.usecase.devicecontacts

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat

import app.pribedor.v2.data.model.devicecontacts.DeviceContact
import app.pribedor.v2.data.repository.devicecontacts.DeviceContactsRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class SearchContacts @Inject constructor(
    internal val repository: DeviceContactsRepository,
    private val context: Context
) : ReturnUseCase<SearchContacts.Params, List<DeviceContact>>() {

    data class Params(
        val context: Context,
        val searchQuery: String
    )

    /**
     * The permission check uses the constructor's context, not Params.context.
     */
    override suspend fun execute(params: Params): Flow<List<DeviceContact>> {
        //Check permission
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_CONTACTS
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Without the permission, the repository is never queried and one empty list is
            // emitted, so callers see no results instead of an error.
            return flowOf(listOf())
        }

        return repository.searchContacts(params.searchQuery)
    }
}
