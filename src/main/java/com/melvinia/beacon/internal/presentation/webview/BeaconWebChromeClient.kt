package com.melvinia.beacon.internal.presentation.webview

import android.app.Activity
import android.webkit.WebChromeClient

/**
 * The chrome client while a screen shows the beacon.
 */
internal class BeaconWebChromeClient(
    @Suppress("unused") private val activity: Activity,
) : WebChromeClient()
