package com.melvinia.beacon.internal.presentation.wrapper

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/**
 * Back on the host screen (with no sheet over it) closes that screen.
 */
internal class BackPressCallback(
    private val activity: Activity,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finish()
    }
}
