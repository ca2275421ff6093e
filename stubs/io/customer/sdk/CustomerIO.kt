// Stand-in for the Customer.io SDK (not served): records identify/track/device calls in the log, sends nothing.
package io.customer.sdk

import android.app.Application
import timber.log.Timber

class CustomerIO internal constructor() {
    @Volatile
    private var identifier: String? = null

    @Volatile
    private var deviceToken: String? = null

    fun identify(identifier: String) {
        this.identifier = identifier
        Timber.tag("CustomerIO").i("identify $identifier")
    }

    fun track(name: String, properties: Map<String, Any>) {
        Timber.tag("CustomerIO").i("track $name for ${identifier ?: "anonymous"}: $properties")
    }

    fun registerDeviceToken(deviceToken: String) {
        this.deviceToken = deviceToken
        Timber.tag("CustomerIO").i("register device token for ${identifier ?: "anonymous"}")
    }

    fun deleteDeviceToken() {
        if (deviceToken != null) Timber.tag("CustomerIO").i("delete device token for ${identifier ?: "anonymous"}")
        deviceToken = null
    }
}

/** The key is not used: the stand-in talks to no server. */
class CustomerIOBuilder(private val application: Application, private val apiKey: String) {
    fun build(): CustomerIO = CustomerIO()
}
