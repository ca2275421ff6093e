package app.pribedor.v2.presentation.todos.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.sharp.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.pribedor.R
import app.pribedor.network.api.model.UserTodoAssignee
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors
import app.pribedor.v2.data.model.todos.UserTodoListDetail
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.ext.shadow
import app.pribedor.v2.presentation.handler.handle
import app.pribedor.v2.presentation.previewstubs.TodoStubs
import app.pribedor.v2.presentation.todos.lists.iconResId
import app.pribedor.v2.presentation.todos.lists.name

/**
 * height is only a minimum, so taller content makes the row grow. showSubtitle is nullable and
 * only true shows the subtitle; false and null both hide it. customColors is used only by the
 * assignee orbs.
 */
@Composable
fun TodoListDetailEntry(
    listDetail: UserTodoListDetail,
    onClick: () -> Unit,
    customColors: CustomColors,
    modifier: Modifier = Modifier,
    height: Dp = 40.dp,
    showSubtitle: Boolean? = true
) {
    // Guards against repeated clicks while a click is being handled
    val throttleDebounce = remember { mutableStateOf(false) }

    val isGrocery = listDetail.list.listType == UserTodoListType.GROCERY
    // Grocery lists get a translucent blue tint and the plain items plural; every other type gets
    // white, or darkerGray in dark mode, with the due-someday plural.
    val (bgColor, dTodoString) = if (isGrocery) {
        Pair(
            Color.Blue.copy(alpha = .1f),
            R.plurals.d_items
        )
    } else {
        Pair(
            if (pribedorDarkMode) darkerGray else Color.White,
            R.plurals.d_items_due_someday
        )
    }

    // clip comes before background and clickable, so the fill and the click ripple both take the
    // 8dp rounded corners.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = height)
            .shadow()
            .clip(RoundedCornerShape(8.dp))
            .background(if (pribedorDarkMode) Color.DarkGray else Color.White)
            .clickable {
                // The same flag instance reaches handle on every click because remember keeps it
                // across recompositions.
                handle(onClick, throttleDebounce)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This inner row fills the outer one and paints bgColor over the outer background, so in
        // dark mode a non-grocery card shows darkerGray rather than DarkGray.
        Row(
            modifier = Modifier
                .background(bgColor)
                .fillMaxWidth()
                .fillMaxHeight(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon resource comes from the list type, and the icon is decorative, so it has no
            // content description.
            Icon(
                painter = rememberVectorPainter(
                    ImageVector.vectorResource(id = listDetail.list.listType.iconResId())
                ),
                contentDescription = null,
                modifier = Modifier
                    .padding(PribedorSizes.smallPadding)
                    .size(24.dp),
                tint = grey
            )
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 4.dp)) {
                // SpaceBetween keeps the title block at the start and pushes the orbs and chevron
                // to the end.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column() {
                        Text(
                            text = listDetail.list.listType.name(listDetail.list.name)
                        )
                        if (showSubtitle == true) {
                            // count is passed twice: once to pick the plural form and once as the
                            // format argument. With count 3 in English this selects the other form
                            // and fills in 3.
                            Text(
                                text = pluralStringResource(
                                    dTodoString,
                                    listDetail.count,
                                    listDetail.count
                                ),
                                color = grey,
                                fontSize = 10.sp
                            )
                        }
                    }
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Grocery lists never show orbs, even when they have assignees.
                        if (!isGrocery) {
                            TodoAssigneeOrbs(listDetail = listDetail, customColors)
                        }
                        Icon(
                            imageVector = Icons.Sharp.ChevronRight,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = grey
                        )
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewTodoListDetailEntryDarkMode() {
    // The same content is wrapped in dark and light themes so the pribedorDarkMode colour choices can
    // be compared.
    PribedorTheme(darkTheme = true) {
        PreviewTodoListDetailEntryContent()
    }
}

@Preview
@Composable
fun PreviewTodoListDetailEntry() {
    PribedorTheme {
        PreviewTodoListDetailEntryContent()
    }
}

/**
 * This function is itself a preview too, so it also renders once without a PribedorTheme wrapper.
 */
@Preview
@Composable
fun PreviewTodoListDetailEntryContent() {
    // The fixed 180dp height combined with SpaceBetween spreads the three entries evenly down the
    // preview.
    Column(
        modifier = Modifier
            .height(180.dp)
            .fillMaxWidth()
            .padding(12.dp), verticalArrangement = Arrangement.SpaceBetween
    ) {
        // Grocery sample: blue tint, the items plural with 3, and no orbs even though three
        // assignees are given.
        TodoListDetailEntry(
            listDetail = UserTodoListDetail(
                list = TodoStubs.myGroceryList,
                count = 3,
                assignees = setOf(
                    UserTodoAssignee.USER,
                    UserTodoAssignee.PARTNER,
                    UserTodoAssignee.BOTH
                )
            ), onClick = {}, customColors = defaultCustomColors
        )
        // A count of 1 tests the singular plural form, and the single assignee tests the orbs with
        // only one entry.
        TodoListDetailEntry(
            listDetail = UserTodoListDetail(
                list = TodoStubs.myTodoList,
                count = 1,
                assignees = setOf(UserTodoAssignee.USER)
            ), onClick = {}, customColors = defaultCustomColors
        )
        TodoListDetailEntry(
            listDetail = UserTodoListDetail(
                list = TodoStubs.myPrivateTodoList,
                count = 3,
                assignees = setOf(
                    UserTodoAssignee.USER,
                    UserTodoAssignee.PARTNER,
                    UserTodoAssignee.BOTH
                )
            ), onClick = {}, customColors = defaultCustomColors
        )
    }
}
