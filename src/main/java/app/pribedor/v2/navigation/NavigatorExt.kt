/*
 * Navigator helpers that run back and forward navigation on the main thread and log rejected
 * navigation targets instead of letting navigateSafely throw them.
 */
package app.pribedor.v2.navigation

import android.os.Looper
import com.ramcosta.composedestinations.navigation.DestinationsNavOptionsBuilder
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.Direction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * This always posts to the main dispatcher through a new scope, so the pop happens after the
 * caller returns, even when it is called on the main thread.
 */
fun DestinationsNavigator.navigateBack() {
    CoroutineScope(Dispatchers.Main).launch {
        popBackStack()
    }
}

/**
 * On the main thread it navigates at once, and from other threads it posts the same call to the
 * main dispatcher. Only IllegalArgumentException, such as one raised for an unknown route, is
 * caught and logged as a warning under the Navigation tag; other exceptions still propagate.
 */
fun DestinationsNavigator.navigateSafely(
    destination: Direction,
    builder: DestinationsNavOptionsBuilder.() -> Unit = {}
) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        try {
            navigate(destination, builder)
        } catch (e: IllegalArgumentException) {
            Timber.tag("Navigation").w(e, "Error navigating to $destination")
        }
    } else {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                navigate(destination, builder)
            } catch (e: IllegalArgumentException) {
                Timber.tag("Navigation").w(e, "Error navigating to $destination")
            }
        }
    }
}
