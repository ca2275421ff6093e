/*
 * Stores two composable lambdas as object fields, so each is created once and reused instead of
 * being rebuilt on every call.
 */
@file:Suppress("ktlint:standard:filename")

package app.pribedor.v2.presentation.more.workhours

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.components.BackButton
import app.pribedor.v2.presentation.previewstubs.UserStubs
import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

/**
 * Holds the composable lambdas of SetWorkHoursDaysRoot as singletons.
 */
@Suppress("ktlint:standard:property-naming")
object `ComposableSingletons$SetWorkHoursDaysRootKt` {
    /**
     * Forwards the caller's click handler unchanged to BackButton.
     */
    internal val `lambda$989725245`: @Composable (() -> Unit) -> Unit = { onClick ->
        BackButton(onClick = onClick)
    }

    internal val `lambda$843614470` =
        @Composable {
            // Renders the days page with a one-item list of the stub shift, a handler that does
            // nothing, and the library's empty navigator.
            SetWorkHoursDaysPage(
                listOf(UserStubs.workShift),
                {},
                EmptyDestinationsNavigator,
            )
        }
}
