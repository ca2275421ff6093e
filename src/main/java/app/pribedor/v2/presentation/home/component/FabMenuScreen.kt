package app.pribedor.v2.presentation.home.component

import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.pribedor.network.api.model.CalendarEventType
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.navigation.UniversalNavigator
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.FabMenuItem
import app.pribedor.v2.presentation.ext.MultipleEventsCutter
import app.pribedor.v2.presentation.ext.get
import com.ramcosta.composedestinations.generated.destinations.MutateTodoListRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.time.LocalDate

@Composable
fun FabMenuScreen(
    onClose: () -> Unit,
    navigator: DestinationsNavigator,
    fabActions: List<PribedorFabAction> = listOf(PribedorFabAction.NewTodo, PribedorFabAction.NewEvent, PribedorFabAction.NewDate),
) {
    // Read once in the composable scope and handed to the backdrop's clickable, so the tap
    // feedback follows the current theme's indication.
    val indication: Indication = LocalIndication.current
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color.Transparent)
                .composed {
                    // Drops rapid repeated taps on the backdrop
                    val multipleEventsCutter = remember { MultipleEventsCutter.get() }
                    // Appends the clickable to the chain built so far. Because the remember calls
                    // sit inside composed, each element using this modifier keeps its own cutter
                    // and interaction source across recompositions.
                    then(
                        Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = indication,
                            enabled = true,
                            onClickLabel = null,
                            role = null,
                            onClick = { multipleEventsCutter.processEvent { onClose() } },
                        ),
                    )
                },
        contentAlignment = Alignment.TopStart,
    ) {
        // Aligned BottomEnd inside the Box, overriding the Box's TopStart content alignment. The
        // bottom padding is larger than the other three sides, and Alignment.End right-aligns
        // entries whose labels differ in width.
        Column(
            modifier =
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        start = PribedorSizes.padding,
                        top = PribedorSizes.padding,
                        end = PribedorSizes.padding,
                        bottom = PribedorSizes.hugePadding,
                    ).wrapContentSize(),
            verticalArrangement = Arrangement.spacedBy(PribedorSizes.tinyPadding),
            horizontalAlignment = Alignment.End,
        ) {
            // An empty fabActions yields an empty column, leaving only the tappable backdrop. A
            // duplicated action renders a second identical entry.
            fabActions.forEach { action ->
                val text = stringResource(action.textId)
                // Keyed on action, navigator and onClose, so the lambda is rebuilt when any of
                // them changes instead of calling a stale navigator or close callback.
                val interaction: () -> Unit =
                    remember(action, navigator, onClose) {{
                        when (action) {
                            // LocalDate.now() is evaluated inside the lambda, so the date is taken
                            // when the entry is tapped, not when the menu was composed.
                            PribedorFabAction.NewEvent ->
                                UniversalNavigator.navigateToNewEvent(navigator, LocalDate.now())

                            // All four list branches pass listId = null and differ only in
                            // listType: GENERIC here, then CHECKLIST, GROCERY and SIMPLE below.
                            PribedorFabAction.NewTodoList ->
                                navigator.navigate(
                                    MutateTodoListRootDestination(
                                        listId = null,
                                        listType = UserTodoListType.GENERIC,
                                    ),
                                )
                            PribedorFabAction.NewTodo ->
                                UniversalNavigator.navigateToNewTodo(navigator, false)
                            // Anniversary and birthday pass a CalendarEventType, while NewDate and
                            // NewKeyDate instead set the named flags dateEvent and keyDate.
                            PribedorFabAction.NewAnniversary ->
                                UniversalNavigator.navigateToNewEvent(navigator, LocalDate.now(), CalendarEventType.ANNIVERSARY)

                            PribedorFabAction.NewBirthday ->
                                UniversalNavigator.navigateToNewEvent(navigator, LocalDate.now(), CalendarEventType.BIRTHDAY)
                            PribedorFabAction.NewChecklist ->
                                navigator.navigate(
                                    MutateTodoListRootDestination(
                                        listId = null,
                                        listType = UserTodoListType.CHECKLIST,
                                    ),
                                )
                            PribedorFabAction.NewDate ->
                                UniversalNavigator.navigateToNewEvent(navigator, LocalDate.now(), dateEvent = true)
                            PribedorFabAction.NewGroceryList ->
                                navigator.navigate(
                                    MutateTodoListRootDestination(
                                        listId = null,
                                        listType = UserTodoListType.GROCERY,
                                    ),
                                )
                            PribedorFabAction.NewKeyDate ->
                                UniversalNavigator.navigateToNewEvent(navigator, LocalDate.now(), keyDate = true)
                            PribedorFabAction.NewSimpleList ->
                                navigator.navigate(
                                    MutateTodoListRootDestination(
                                        listId = null,
                                        listType = UserTodoListType.SIMPLE,
                                    ),
                                )
                        }
                        // Runs after whichever branch matched, so the overlay closes on every
                        // entry tap.
                        onClose()
                    }}
                // Gets the resolved label and the remembered click lambda for this action.
                FabMenuItem(
                    text = text,
                    onClick = interaction,
                )
            }
        }
    }
}

/**
 * Light preview wrapped in PribedorTheme with its default arguments.
 */
@Composable
@AppPreviewsFramePixel7
private fun PreviewFab() {
    PribedorTheme {
        Column {
        }
    }
}

/**
 * Same as PreviewFab but with darkTheme = true.
 */
@Composable
@AppPreviewsFramePixel7
private fun PreviewFabDarkMode() {
    PribedorTheme(darkTheme = true) {
        Column {
        }
    }
}
