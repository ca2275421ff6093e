/*
 * Logs failures from the state-change subscription as errors under the SubscribeStateChanges
 * Timber tag.
 */
package app.pribedor.v2.presentation.navgraph

import timber.log.Timber

internal fun handleSubscribeStateChangesError(throwable: Throwable) {
    Timber.tag("SubscribeStateChanges").e(throwable)
}
