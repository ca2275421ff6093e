/*
 * Stores two composable lambdas as object fields, each built once. One wraps BackButton around a
 * supplied click handler. The other renders WorkHoursMenuItems with stub shifts and the library's
 * empty navigator.
 */
@file:Suppress("ktlint:standard:filename")

package app.pribedor.v2.presentation.more.workhours

import androidx.compose.runtime.Composable
import app.pribedor.network.api.model.UserWorkShift
import app.pribedor.v2.presentation.components.BackButton
import app.pribedor.v2.presentation.previewstubs.UserStubs
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

/**
 * Holds the composable lambdas of WorkHoursRoot as singletons.
 */
@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$WorkHoursRootKt` {
    /**
     * Sends the caller's click handler to BackButton unchanged.
     */
    internal val `lambda$_325128043`: @Composable (() -> Unit) -> Unit =
        { onClick ->
            BackButton(onClick = onClick)
        }

    internal val `lambda$1330439570` =
        @Composable {
            // Passes five shifts: the stub itself, plus four copies whose first copy parameter is
            // set to TUESDAY through FRIDAY in order, giving one entry for each of those days
            // alongside the stub.
            WorkHoursMenuItems(
                EmptyDestinationsNavigator,
                listOf(
                    UserStubs.workShift,
                    UserStubs.workShift.copy(UserWorkShift.DayOfWeek.TUESDAY),
                    UserStubs.workShift.copy(UserWorkShift.DayOfWeek.WEDNESDAY),
                    UserStubs.workShift.copy(UserWorkShift.DayOfWeek.THURSDAY),
                    UserStubs.workShift.copy(UserWorkShift.DayOfWeek.FRIDAY),
                ),
            )
        }
}
