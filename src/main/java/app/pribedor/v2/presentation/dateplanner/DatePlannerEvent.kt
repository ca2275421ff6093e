/*
 * Declares the closed set of date planner events: subscription requests that each carry the
 * CoroutineScope to collect in, an image upload carrying a file, a payload-free refresh, and a
 * frequency rule update.
 */
package app.pribedor.v2.presentation.dateplanner

import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Because the class is sealed, a when over these events can be exhaustive without an else branch.
 */
sealed class DatePlannerEvent {
    data class SubscribeToCategoryChanges(val scope: CoroutineScope) : DatePlannerEvent()

    data class SubscribeToDateMemoryChanges(val scope: CoroutineScope) : DatePlannerEvent()

    data class SubscribeToCustomColorChanges(val scope: CoroutineScope) : DatePlannerEvent()
    data class SubscribeToStateChanges(val scope: CoroutineScope) : DatePlannerEvent()

    data class SubscribeToBucketedDateSlotChanges(val scope: CoroutineScope) :
        DatePlannerEvent()

    data class UploadImage(val file: File) : DatePlannerEvent()

    data object RefreshData : DatePlannerEvent()

    /**
     * The rule is nullable, so null is an accepted payload.
     */
    data class UpdateFrequencyRule(val rule: String?) : DatePlannerEvent()
}
