package app.pribedor.v2.presentation.widget.components

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.color.ColorProvider
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.unit.ColorProvider
import app.pribedor.R
import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.v2.app.theme.darkerGray
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.todos.UserTodoListDetail
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.ext.color
import app.pribedor.v2.presentation.todos.lists.iconResId

@Composable
fun TodoListDetailEntry(
    listDetail: UserTodoListDetail,
    customColors: CustomColors,
    onClick: Action,
    modifier: GlanceModifier = GlanceModifier,
    height: Dp = PribedorSizes.genericItemHeight,
    showSubtitle: Boolean = true,
) {
    val context = LocalContext.current

    // These flags drive the background, the plural choice and whether orbs appear; GENERIC and
    // SHOPPING lists leave all three false.
    val isGrocery = listDetail.list.listType == UserTodoListType.GROCERY
    val isSimple = listDetail.list.listType == UserTodoListType.SIMPLE
    val isChecklist = listDetail.list.listType == UserTodoListType.CHECKLIST

    // Grocery lists use the same translucent blue by day and night; every other type switches
    // between white and darkerGray.
    val backgroundColor: ColorProvider = if (isGrocery) {
        ColorProvider(
            day = Color.Blue.copy(alpha = 0.1f),
            night = Color.Blue.copy(alpha = 0.1f),
        )
    } else {
        ColorProvider(
            day = Color.White,
            night = darkerGray,
        )
    }
    // GENERIC and SHOPPING lists take the "due someday" plural, while the other three types use
    // the plain items plural.
    val pluralResId =
        if (isGrocery || isSimple || isChecklist) R.plurals.d_items else R.plurals.d_items_due_someday
    val name = nameForWidget(listDetail.list.listType, context, listDetail.list.name)
    // The count is passed twice: once to pick the plural form and once as the format argument, so
    // a count of 1 selects the singular text containing "1".
    val dueText = context.resources.getQuantityString(pluralResId, listDetail.count, listDetail.count)
    val icon = listDetail.list.listType.iconResId()
    BaseEntry(
        modifier = modifier,
        text = name,
        subtitle = dueText,
        onClick = onClick,
        height = height,
        backgroundColor = backgroundColor,
        iconResId = icon,
        showSubtitle = showSubtitle,
        endContent = {
            if (!isGrocery && !isSimple) {
                // Only CHECKLIST, GENERIC and SHOPPING lists reach this call.
                TodoAssigneeOrbs(listDetail, customColors)
            }
        },
    )
}

@Composable
private fun TodoAssigneeOrbs(listDetail: UserTodoListDetail, customColors: CustomColors) {
    // An empty assignee collection leaves a Row that holds only its end padding.
    val assignees = listDetail.assignees.toList()
    val visibleAssignees = assignees.take(3)

    Row(
        modifier = GlanceModifier.padding(end = PribedorSizes.smallPadding),
    ) {
        // A spacer goes before every orb except the first, so gaps fall only between orbs.
        visibleAssignees.forEachIndexed { index, item ->
            if (index > 0) {
                Spacer(modifier = GlanceModifier.width(PribedorSizes.tinyPadding))
            }
            // A 16dp box with an 8dp corner radius draws as a circle.
            Box(
                modifier = GlanceModifier
                    .size(16.dp)
                    .background(item.color(customColors))
                    .cornerRadius(8.dp),
            ) {}
        }
        // Extra orb signalling assignees beyond the visible ones
        if (assignees.size > 3) {
            // With five assignees, for example, three colored orbs are followed by a single grey
            // one, and no number is shown.
            Spacer(modifier = GlanceModifier.width(PribedorSizes.tinyPadding))
            Box(
                modifier = GlanceModifier
                    .size(16.dp)
                    .background(grey)
                    .cornerRadius(8.dp),
            ) {}
        }
    }
}

@Composable
@Preview(showBackground = true)
fun PreviewTodoListDetailEntryLightMode() {
    // The theme wraps empty content, so this preview renders nothing.
    GlanceTheme {
    }
}

@Composable
private fun nameForWidget(
    type: UserTodoListType,
    context: Context,
    name: String,
): String {
    // The when has no else branch, so any new UserTodoListType value needs a branch here before
    // this compiles.
    val text = when (type) {
        UserTodoListType.GENERIC,
        -> R.string.todo_list_s

        UserTodoListType.GROCERY,
        UserTodoListType.SHOPPING,
        -> R.string.grocery_list_s

        UserTodoListType.SIMPLE,
        -> R.string.simple_list_s

        UserTodoListType.CHECKLIST,
        -> R.string.checklist_s
    }
    // The list's own name is placed into the type-specific format string.
    return context.getString(text, name)
}
