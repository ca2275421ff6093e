/*
 * Lets Beacon finish the given activity when it asks to close; open and hide events are ignored.
 */
package com.melvinia.beacon.internal.presentation.wrapper

import androidx.appcompat.app.AppCompatActivity
import core.BeaconCallback

class ActivityFinishCallback(
    private val activity: AppCompatActivity
) : BeaconCallback {

    override fun close() {
        activity.finish()
    }

    override fun onOpen() {}

    override fun onHide() {}

}
