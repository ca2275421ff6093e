/*
 * Opens the beacon from intent extras. onCreate first makes sure the SDK coordinator exists. It
 * then reads the requested screen and its string arguments and hands them, wrapped in a
 * BeaconScreenSelector, to BeaconActivityBridge.open. The companion's open starts the activity
 * without extras, so the screen read back is null and the argument list is empty.
 */
package com.melvinia.beacon.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import app.core.BeaconSdk
import app.selector.BeaconScreenSelector
import com.melvinia.beacon.internal.presentation.wrapper.BeaconActivityBridge
import com.melvinia.beacon.model.BeaconScreens

/**
 * Hosts the beacon bottom sheet. The screen and its args come from the intent extras that
 * app.intent.BeaconIntents sets; without them the beacon opens where it was.
 */
class BeaconActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BeaconSdk.ensureCoordinator(this)
        val screen = IntentCompat.getSerializableExtra(intent, EXTRA_SCREEN, BeaconScreens::class.java)
        // A missing argument extra becomes an empty list, so the selector never receives null
        // arguments.
        val args = intent.getStringArrayListExtra(EXTRA_SCREEN_ARGS).orEmpty()
        BeaconActivityBridge.open(this, false, null, BeaconScreenSelector(screen, args))
    }

    companion object {
        private const val EXTRA_SCREEN = "com.melvinia.beacon.uiBeaconScreenKey"
        private const val EXTRA_SCREEN_ARGS = "com.melvinia.beacon.uiBeaconScreenArgsKey"

        @JvmStatic
        fun open(context: Context) {
            val intent = Intent(context, BeaconActivity::class.java)
            // Starting an activity from a non-activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK. An activity context starts it in the caller's own task.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
