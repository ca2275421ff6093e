/*
 * Reads the device location only when the app holds a location permission, and emits null
 * otherwise; it emits exactly one value either way.
 */
package app.pribedor.v2.domain.usecase.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import app.pribedor.v2.data.model.location.Location
import app.pribedor.v2.data.repository.location.LocationRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class GetLocation @Inject constructor(
    internal val repository: LocationRepository,
    @ApplicationContext private val context: Context,
) : ReturnUseCase<Unit, Location?>() {

    override suspend fun execute(params: Unit): Flow<Location?> {
        return flow {
            // Either permission is enough: the null branch runs only when both fine and coarse
            // location are denied.
            if (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    context, Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                emit(null)
                // Returning here stops the flow after the null, so the repository is never queried
                // without permission.
                return@flow
            }

            // Only the repository's first location is taken; if its flow completes without
            // emitting, null is emitted.
            emit(repository.getLocation().firstOrNull())
        }
    }
}
