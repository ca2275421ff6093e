package app.pribedor.v2.presentation.todos.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.todos.UserTodoListDetail
import app.pribedor.v2.presentation.ext.color

@Composable
fun TodoAssigneeOrbs(
    listDetail: UserTodoListDetail?,
    customColors: CustomColors,
    modifier: Modifier = Modifier,
) = LazyRow(
    horizontalArrangement = Arrangement.Center,
    modifier = modifier,
) {
    // Items are keyed by assignee.value, so no two assignees may share a value, because LazyRow
    // rejects duplicate keys. These stable keys let animateItem animate additions, removals and
    // moves. The padding comes before the size, so each dot is a 10dp circle with a 2dp gap after
    // it.
    itemsIndexed(
        items = listDetail?.assignees?.toList().orEmpty(),
        key = { _, assignee -> assignee.value }
    ) { _, assignee ->
        Box(
            modifier = Modifier
                .animateItem()
                .padding(end = 2.dp)
                .clip(CircleShape)
                .size(10.dp)
                .background(assignee.color(customColors))
        )
    }
}
