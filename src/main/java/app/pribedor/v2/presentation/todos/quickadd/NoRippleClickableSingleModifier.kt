/*
 * Wraps clickable so that a tap opens the expanded quick-add destination for listId, unless
 * isExpanded was true when the modifier was composed. The event cutter and interaction source are
 * remembered inside composed, so each use site keeps its own pair across recompositions.
 * Indication, enabled, label and role pass straight to clickable, and every click goes through
 * processEvent before any navigation.
 */
package app.pribedor.v2.presentation.todos.quickadd

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role

import app.pribedor.v2.presentation.ext.MultipleEventsCutter
import app.pribedor.v2.presentation.ext.get

import com.ramcosta.composedestinations.generated.destinations.ExpandedQuickAddTodoRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import java.util.UUID

/**
 * Clickable that drops repeated clicks through [MultipleEventsCutter] and opens the
 * expanded quick-add screen unless it is already expanded.
 */
private fun Modifier.noRippleClickableSingle(
    indication: Indication,
    enabled: Boolean,
    onClickLabel: String?,
    role: Role?,
    isExpanded: Boolean,
    navigator: DestinationsNavigator,
    listId: UUID
): Modifier = composed {
    // Remembered so all clicks at this use site pass through one cutter instance, not a new one
    // per recomposition.
    val multipleClicksCutter = remember {
        MultipleEventsCutter.get()
    }

    // Clickable reports press and focus interactions to this source, and the given indication
    // draws from it.
    val interactionSource = remember { MutableInteractionSource() }
    then(
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role
        ) {
            multipleClicksCutter.processEvent {
                // Uses the isExpanded value captured at composition; when true, the click is
                // consumed with no navigation.
                if (!isExpanded) {
                    navigator.navigate(
                        ExpandedQuickAddTodoRootDestination(listId)
                    )
                }
            }
        }
    )
}
