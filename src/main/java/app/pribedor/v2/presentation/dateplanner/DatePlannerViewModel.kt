/*
 * Drives the date planner screen by turning each DatePlannerEvent into a use case call and merging
 * the results into one DatePlannerViewState, which starts as Loading. Subscription events start
 * collectors in a scope the caller supplies. On each emission a collector reads the current data
 * state, or a fresh default DatePlannerViewState if there is none yet. It then copies in only the
 * fields that its stream owns and sets a new Data state, so the streams can arrive in any order
 * without wiping each other's fields. Upload, rule update and refresh are launched with
 * safeIOLaunch, and their success callbacks do nothing.
 */
package app.pribedor.v2.presentation.dateplanner

import app.pribedor.network.api.model.DatePlannerState
import app.pribedor.network.api.model.UserCategory
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.domain.usecase.calevent.GetDateMemories
import app.pribedor.v2.domain.usecase.category.SubscribeCategoryChanges
import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges
import app.pribedor.v2.domain.usecase.dateplanner.FetchDatePlannerState
import app.pribedor.v2.domain.usecase.dateplanner.SubscribeBucketedDatePlannerSlotChanges
import app.pribedor.v2.domain.usecase.dateplanner.SubscribeDatePlannerStateChanges
import app.pribedor.v2.domain.usecase.dateplanner.UpdateDateFrequencyRule
import app.pribedor.v2.domain.usecase.dateplanner.UploadDatePlannerImage
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.ErrorHandler
import app.pribedor.v2.presentation.framework.MviViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class DatePlannerViewModel
@Inject
constructor(
    private val subscribeDatePlannerStateChanges: SubscribeDatePlannerStateChanges,
    private val subscribeBucketedDatePlannerSlotChanges: SubscribeBucketedDatePlannerSlotChanges,
    private val fetchDatePlannerState: FetchDatePlannerState,
    private val uploadDatePlannerImage: UploadDatePlannerImage,
    private val updateDateFrequencyRule: UpdateDateFrequencyRule,
    private val subscribeCategoryChanges: SubscribeCategoryChanges,
    private val subscribeCustomColorChanges: SubscribeCustomColorChanges,
    private val getDateMemories: GetDateMemories,
) : MviViewModel<DatePlannerViewState, BaseViewState<DatePlannerViewState>, DatePlannerEvent>(
    BaseViewState.Loading
) {

    // Routes each event to one handler. Subscription events carry their own scope, so the
    // collectors live as long as that scope rather than the view model's own launch.
    override fun onTriggerEvent(eventType: DatePlannerEvent) {
        when (eventType) {
            is DatePlannerEvent.SubscribeToStateChanges -> {
                onSubscribeStateChanges(eventType.scope)
            }
            is DatePlannerEvent.SubscribeToBucketedDateSlotChanges -> {
                onSubscribeBucketedDateSlotChanges(eventType.scope)
            }
            is DatePlannerEvent.UploadImage -> {
                onUploadImage(eventType.file)
            }
            is DatePlannerEvent.UpdateFrequencyRule -> {
                onUpdateDateFrequencyRule(eventType.rule)
            }
            is DatePlannerEvent.SubscribeToCategoryChanges -> {
                onSubscribeToCategoryChanges(eventType.scope)
            }
            is DatePlannerEvent.SubscribeToCustomColorChanges -> {
                subscribeToCustomColorChanges(eventType.scope)
            }
            is DatePlannerEvent.SubscribeToDateMemoryChanges -> {
                onSubscribeToDateMemoryChanges(eventType.scope)
            }
            is DatePlannerEvent.RefreshData -> {
                onRefreshData()
            }
        }
    }

    private fun onSubscribeToCategoryChanges(scope: CoroutineScope) {
        safeLaunch(scope) {
            // Subscription errors are passed to ErrorHandler.Ignore, so a failing category stream
            // leaves the current state untouched.
            call(subscribeCategoryChanges(Unit), ErrorHandler.Ignore) { categories: List<UserCategory> ->
                val existingState = dataStateOr(DatePlannerViewState())
                // associateBy keeps the last category for each id. Two categories with id 5 yield
                // a single entry holding the later one.
                val categoryMap = categories.associateBy { it.categoryId }
                setState(BaseViewState.Data(existingState.copy(categoriesById = categoryMap)))
            }
        }
    }

    private fun subscribeToCustomColorChanges(coroutineScope: CoroutineScope) {
        safeLaunch(coroutineScope) {
            // This call passes no ErrorHandler, unlike the other subscriptions, so failures here
            // go through call's default handling.
            call(subscribeCustomColorChanges(Unit)) { customColors: CustomColors ->
                val existingState = dataStateOr(DatePlannerViewState())
                setState(BaseViewState.Data(existingState.copy(customColors = customColors)))
            }
        }
    }

    private fun onUpdateDateFrequencyRule(rule: String?) {
        safeIOLaunch {
            // A null rule is passed through unchanged inside Params. The empty callback means this
            // call does not change the state directly.
            call(updateDateFrequencyRule(UpdateDateFrequencyRule.Params(rule))) {}
        }
    }

    private fun onUploadImage(file: File) {
        safeIOLaunch {
            call(uploadDatePlannerImage(UploadDatePlannerImage.Params(file))) {}
        }
    }

    private fun onSubscribeStateChanges(scope: CoroutineScope) {
        safeLaunch(scope) {
            // Only the counts and the frequency rule come from DatePlannerState. Slots,
            // categories, colors and memories stay as they were in the existing state.
            call(subscribeDatePlannerStateChanges(Unit), ErrorHandler.Ignore) { datePlannerState: DatePlannerState ->
                val existingState = dataStateOr(DatePlannerViewState())
                setState(
                    BaseViewState.Data(
                        existingState.copy(
                            upcomingDatesCount = datePlannerState.upcomingDatesCount,
                            totalDatesCount = datePlannerState.totalDatesCount,
                            dateFrequencyRule = datePlannerState.dateFrequencyRule,
                        ),
                    ),
                )
            }
        }
    }

    private fun onSubscribeBucketedDateSlotChanges(scope: CoroutineScope) {
        safeLaunch(scope) {
            // Each emission replaces the bucketedDateSlots field as a whole rather than merging it
            // with the previous value.
            call(subscribeBucketedDatePlannerSlotChanges(Unit), ErrorHandler.Ignore) { bucketedDateSlots ->
                val existingState = dataStateOr(DatePlannerViewState())
                setState(BaseViewState.Data(existingState.copy(bucketedDateSlots = bucketedDateSlots)))
            }
        }
    }

    private fun onSubscribeToDateMemoryChanges(scope: CoroutineScope) {
        safeLaunch(scope) {
            // Memories are stored like the other streams: each result replaces the dateMemories
            // field in the current data state.
            call(getDateMemories(Unit), ErrorHandler.Ignore) { dateMemories ->
                val existingState = dataStateOr(DatePlannerViewState())
                setState(BaseViewState.Data(existingState.copy(dateMemories = dateMemories)))
            }
        }
    }

    private fun onRefreshData() {
        safeIOLaunch {
            // The fetched state is discarded here. This view model changes state only inside the
            // subscription callbacks.
            call(fetchDatePlannerState(Unit)) {}
        }
    }
}
