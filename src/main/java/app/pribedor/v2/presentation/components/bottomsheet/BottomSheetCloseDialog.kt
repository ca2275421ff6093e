/*
 * Hosts a BottomSheetNavigator for the given NavController and asks for confirmation before
 * certain editing sheets are closed by pulling them down. The value-change check passed to the
 * sheet state compares each requested value and route with the last one recorded. When a listed
 * route is being hidden, the check refuses the change and raises a dialog instead. The dialog's
 * confirm button hides the sheet from code, and its other actions only clear the flag.
 */
package app.pribedor.v2.presentation.components.bottomsheet

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.navigation.BottomSheetNavigator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.plusAssign
import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.presentation.components.PribedorButton
import app.pribedor.v2.presentation.components.PribedorDialog
import app.pribedor.v2.presentation.components.PribedorOutlinedButton
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.ext.rememberPribedorModalBottomSheetState
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Entries are matched as case-insensitive substrings of the current route, so a route such as
 * "Mutate_Todo_List_Root?x=1" counts as listed.
 */
private val NoPullDownCloseModalRoutes = listOf(
    "mutate_calendar_event_root",
    "mutate_todo_entry_root",
    "mutate_todo_list_root",
    "mutate_wishlist_root",
    "mutate_wishlist_item_root",
)

/**
 * The caller's content receives the navigator and is invoked after the dialog, so it is composed
 * on every recomposition whether or not the dialog is shown.
 */
@OptIn(ExperimentalMaterialApi::class)
@Suppress("ContentEmitterReturningValues")
@Composable
fun BottomSheetCloseDialog(
    navController: NavController,
    content: @Composable (activityNavigator: BottomSheetNavigator) -> Unit,
) {
    // This flag is also part of the veto condition, so no second dialog is raised while one is
    // open.
    var showConfirmCloseSheetDialog by remember {
        mutableStateOf(false)
    }

    // Holds the last value that the check accepted or refused, and a Hidden request is intercepted
    // only when it differs from this.
    var previousSheetValue by remember {
        mutableStateOf(ModalBottomSheetValue.Hidden)
    }

    // Holds the route seen at the previous value change, and interception needs the same route
    // twice in a row. The first change after moving to a new route therefore always passes.
    var currentRoute: String? by remember {
        mutableStateOf(null)
    }

    // Random key for the navigator's remember and the registration effect, and it stays fixed for
    // as long as this composable stays in the composition.
    val activityNavigatorUUID = remember { UUID.randomUUID() }

    val bottomSheetState = rememberPribedorModalBottomSheetState(
        confirmValueChange = {
            val route = navController.currentDestination?.route

            // Closing a mutation sheet by pulling it down asks for confirmation first
            if (
                route != null &&
                it == ModalBottomSheetValue.Hidden &&
                it != previousSheetValue &&
                route == currentRoute &&
                !showConfirmCloseSheetDialog
            ) {
                // The copy made by toMutableList is only iterated, and every entry is checked even
                // after a match.
                var found = false
                NoPullDownCloseModalRoutes.toMutableList().apply {
                    forEach { r ->
                        if (route.contains(r, ignoreCase = true)) {
                            found = true
                        }
                    }
                }

                // Returning false keeps the sheet at its current value. Because previousSheetValue
                // is now Hidden, the next Hidden request passes the check unless another value is
                // recorded first.
                if (found) {
                    showConfirmCloseSheetDialog = true
                    previousSheetValue = it
                    currentRoute = route
                    return@rememberPribedorModalBottomSheetState false
                }
            }

            previousSheetValue = it
            currentRoute = route
            true
        },
    )

    // Built once per key, so the same navigator instance is registered and handed to content.
    val activityNavigator = remember(activityNavigatorUUID) {
        BottomSheetNavigator(bottomSheetState)
    }

    // Adds the navigator to the provider when the controller or key changes, and the empty
    // onDispose leaves it registered.
    DisposableEffect(key1 = navController, key2 = activityNavigatorUUID) {
        navController.navigatorProvider += activityNavigator

        onDispose { }
    }

    val coroutineScope = rememberCoroutineScope()

    if (showConfirmCloseSheetDialog) {
        PribedorDialog(
            title = stringResource(id = R.string.discard),
            confirmButtonText = null,
            dismissButtonText = null,
            onDismiss = {
                showConfirmCloseSheetDialog = false
            },
            open = showConfirmCloseSheetDialog,
            content = {
                Text(
                    text = stringResource(id = R.string.are_you_sure_discard),
                    color = if (!pribedorDarkMode) Color.Black else Color.White,
                    modifier = Modifier
                        .padding(bottom = 4.dp),
                    style = pribedorTypography.bodyLarge,
                )
                PribedorButton(
                    onClick = {
                        coroutineScope.launch {
                            // The flag is still true while hide runs, so the check lets this
                            // Hidden request through. The flag is cleared only after hide returns.
                            bottomSheetState.hide()
                            showConfirmCloseSheetDialog = false
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            vertical = PribedorSizes.padding,
                            horizontal = 0.dp,
                        ),
                    content = {
                        Text(
                            text = "Yes",
                        )
                    },
                )
                PribedorOutlinedButton(
                    onClick = {
                        showConfirmCloseSheetDialog = false
                    },
                    modifier = Modifier.fillMaxWidth(),
                    content = {
                        Text(
                            text = "No",
                        )
                    },
                )
            },
        )
    }

    // The opened content to render
    content.invoke(activityNavigator)
}

// Label colours are inverted between the filled discard button and the outlined cancel button.
internal val discardButtonContent: @Composable RowScope.() -> Unit
    get() = {
        Text(
            stringResource(R.string.discard).uppercase(),
            color = if (pribedorDarkMode) Color.Black else Color.White
        )
    }

/**
 * Declared with a getter, so each read builds a fresh lambda, and pribedorDarkMode is read when the
 * text composes rather than once at first access.
 */
internal val cancelButtonContent: @Composable RowScope.() -> Unit
    get() = {
        Text(
            stringResource(R.string.cancel).uppercase(),
            color = if (pribedorDarkMode) Color.White else Color.Black
        )
    }
