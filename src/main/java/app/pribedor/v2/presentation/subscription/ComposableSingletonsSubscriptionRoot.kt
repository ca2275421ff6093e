/*
 * Keeps two composable lambdas as properties of a singleton object, so each is built once and the
 * same instance is reused on every read.
 */
package app.pribedor.v2.presentation.subscription

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

// Composable lambdas shared by the subscription screen.
object ComposableSingletonsSubscriptionRootKt {
    /**
     * Draws the filled close icon, using "Close" as its content description.
     */
    internal val closeIcon: @Composable () -> Unit = {
        Icon(Icons.Default.Close, "Close")
    }

    /**
     * Draws nothing; fits any slot that needs a composable but should show no content.
     */
    internal val emptyContent: @Composable () -> Unit = {}
}
