/*
 * Loads the category for an optional id into the event detail state. A null id clears the category
 * without calling the use case.
 */
package app.pribedor.v2.presentation.calendar.detail

import app.pribedor.v2.domain.usecase.category.GetCategory
import app.pribedor.v2.presentation.framework.BaseViewState
import java.util.UUID

internal suspend fun CalendarEventDetailViewModel.loadCategory(categoryId: UUID?) {
    if (categoryId == null) {
        setState(
            BaseViewState.Data(
                dataStateOr(CalendarEventDetailViewState()).copy(
                    eventCategory = null
                )
            )
        )
        return
    }

    // The state is read again inside the callback, so other fields changed while the lookup ran
    // are kept.
    getCategory(GetCategory.Params(categoryId)).call { category ->
        setState(
            BaseViewState.Data(
                dataStateOr(CalendarEventDetailViewState()).copy(
                    eventCategory = category
                )
            )
        )
    }
}
