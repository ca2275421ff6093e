/*
 * Sets or clears the draft event's category in a coroutine on the view model's scope. Each branch
 * copies the current data state, or an empty one if there is none, so the other fields keep their
 * values.
 */
package app.pribedor.v2.presentation.calendar.mutate

import androidx.lifecycle.viewModelScope
import app.pribedor.v2.domain.usecase.category.GetCategory
import app.pribedor.v2.presentation.framework.BaseViewState
import kotlinx.coroutines.launch
import java.util.UUID

internal fun MutateCalendarEventViewModel.setMutatingEventCategoryBlock(categoryId: UUID?) {
    viewModelScope.launch {
        // A null id clears the category at once, with no lookup.
        if(categoryId == null) {
            setState(
                BaseViewState.Data(
                    dataStateOr(MutateCalendarEventViewState()).copy(
                        mutatingEventCategory = null,
                    )
                )
            )
        } else {
            // The state changes only inside the lambda given to call, which receives the category
            // loaded by getCategory.
            call(
                getCategory.invoke(
                    GetCategory.Params(
                        categoryId = categoryId
                    )
                )
            ) { category ->
                setState(
                    BaseViewState.Data(
                        dataStateOr(MutateCalendarEventViewState()).copy(
                            mutatingEventCategory = category,
                        )
                    )
                )
            }
        }
    }
}
