// Stand-in for androidx.compose.material:material-navigation (no version is served): a Navigator that shows its destinations, one at a time, in the sheet of a Material ModalBottomSheetState.
package androidx.compose.material.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.FloatingWindow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState
import androidx.navigation.compose.LocalOwnersProvider
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first

/**
 * Sheet destinations are pushed onto this navigator's back stack; the top one is drawn by
 * [sheetContent], which opens [sheetState] while there is one and closes it when there is none.
 * Closing the sheet from the UI (swipe, scrim tap, hide()) pops the entry it showed.
 */
@Navigator.Name("bottomSheet")
class BottomSheetNavigator(
    val sheetState: ModalBottomSheetState,
) : Navigator<BottomSheetNavigator.Destination>() {

    private var attached by mutableStateOf(false)

    override fun onAttach(state: NavigatorState) {
        super.onAttach(state)
        attached = true
    }

    override fun createDestination(): Destination = Destination(this) {}

    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Extras?,
    ) {
        entries.forEach { state.push(it) }
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state.pop(popUpTo, savedState)
    }

    /**
     * The sheet's content: the top entry of this navigator's back stack.
     */
    val sheetContent: @Composable ColumnScope.() -> Unit = {
        val saveableStateHolder = rememberSaveableStateHolder()
        val entries = if (attached) state.backStack.collectAsState().value else emptyList()
        val top = entries.lastOrNull()

        LaunchedEffect(top) {
            if (top != null) {
                sheetState.show()
            } else if (sheetState.isVisible) {
                sheetState.hide()
            }
        }

        if (top != null) {
            LaunchedEffect(top) {
                // Wait for the sheet to open, then for it to close by any means other than a pop.
                snapshotFlow { sheetState.isVisible }.dropWhile { !it }.first { !it }
                if (state.backStack.value.contains(top)) {
                    state.pop(top, false)
                }
            }
            top.LocalOwnersProvider(saveableStateHolder) {
                (top.destination as Destination).content(this, top)
            }
        }
        // Gives the sheet a height to open to before its content has been measured.
        Spacer(Modifier.height(1.dp))
    }

    @NavDestination.ClassType(Composable::class)
    class Destination(
        navigator: BottomSheetNavigator,
        internal val content: @Composable ColumnScope.(NavBackStackEntry) -> Unit,
    ) : NavDestination(navigator), FloatingWindow
}
