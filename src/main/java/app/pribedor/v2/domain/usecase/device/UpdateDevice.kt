/*
 * Registers this installation's device record with the backend. It gathers the Firebase
 * installation id and a push token, passes the token to CustomerIO and the Intercom service, and
 * then sends the id, token and build details to the device repository, whose flow is returned.
 */
package app.pribedor.v2.domain.usecase.device

import android.os.Build

import app.pribedor.network.api.model.Success
import app.pribedor.network.api.model.UserDeviceOperatingSystem
import app.pribedor.v2.data.remote.support.IntercomService
import app.pribedor.v2.data.repository.device.UserDeviceRepository
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase

import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging

import io.customer.sdk.CustomerIO

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.tasks.await

import timber.log.Timber

class UpdateDevice @Inject constructor(
    internal val repository: UserDeviceRepository,
    internal val customerIO: CustomerIO,
    internal val userRepository: UserRepository,
    internal val intercom: IntercomService,
) : ReturnUseCase<UpdateDevice.Params, Success>() {

    data class Params(val token: String?)

    override suspend fun execute(params: Params): Flow<Success> {
        val id = FirebaseInstallations.getInstance().id.await()
        /**
         * A token supplied by the caller skips the Firebase Messaging lookup. If the lookup fails,
         * the error is logged and the token stays null, so the update still goes ahead.
         */
        val token = params.token ?: try {
            FirebaseMessaging.getInstance().token.await()
        } catch (t: Throwable) {
            Timber.tag("updateDevice").e(t)
            null
        }

        /**
         * With no token, both push services are skipped, but the device is still sent with a null
         * token.
         */
        if (token != null) {
            withContext(Dispatchers.IO) {
                customerIO.registerDeviceToken(token)
                intercom.updateToken(token)
            }
        }

        /**
         * The installation id is asserted non-null here, so a null id throws before the repository
         * is called.
         */
        return repository.updateDevice(
            id!!,
            token,
            UserDeviceOperatingSystem.ANDROID,
            Build.VERSION.RELEASE,
            Build.MANUFACTURER,
            Build.MODEL
        )
    }
}
