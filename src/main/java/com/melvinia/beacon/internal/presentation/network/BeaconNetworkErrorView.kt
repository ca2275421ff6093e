/*
 * Builds a centred vertical column in code: an error message, then a retry button and a close
 * button. Each button's click calls whatever lambda is in onRetry or onClose at the time of the
 * click, so the owner can assign handlers after the view is built.
 */
package com.melvinia.beacon.internal.presentation.network

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.melvinia.beacon.ui.R

/**
 * Shown in place of the beacon when it could not be loaded: a message with retry and close.
 */
class BeaconNetworkErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    /**
     * Does nothing until the owner assigns a handler.
     */
    var onRetry: () -> Unit = {}
    var onClose: () -> Unit = {}

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(TextView(context).apply {
            gravity = Gravity.CENTER
            setText(R.string.hs_beacon_default_message_error)
        })
        addView(Button(context).apply {
            setText(R.string.hs_beacon_try_again)
            setOnClickListener { onRetry() }
        })
        addView(Button(context).apply {
            setText(R.string.hs_beacon_beacon_button_close)
            setOnClickListener { onClose() }
        })
    }
}
