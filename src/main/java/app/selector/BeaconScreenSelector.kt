/*
 * Checks at construction that article and search screens get a non-empty first argument, throwing
 * SDKInitException otherwise; any other screen, or null, accepts any args.
 */
package app.selector

import com.melvinia.beacon.SDKInitException
import com.melvinia.beacon.model.BeaconScreens

data class BeaconScreenSelector(
    val screen: BeaconScreens?,
    val args: List<String>
) {
    init {
        when (screen) {
            BeaconScreens.ARTICLE_SCREEN -> {
                // Only args[0] is checked, and with isEmpty, so " " passes while "" fails.
                if (args.isEmpty() || args[0].isEmpty()) {
                    throw SDKInitException("You cannot open an article screen without adding an article id")
                }
            }

            BeaconScreens.SEARCH_SCREEN -> {
                if (args.isEmpty() || args[0].isEmpty()) {
                    throw SDKInitException("You cannot open a search screen without adding a search term")
                }
            }

            else -> {}
        }
    }

    companion object
}
