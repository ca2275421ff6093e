package app.pribedor.v2.presentation.onboarding.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

/**
 * Singleton composable lambdas of `NotificationsRoot.kt`, used by its previews.
 */
internal object `ComposableSingletons$NotificationsRootKt` {
    /**
     * Preview content: `NotificationsPage(...)` with an empty navigator and a generic partner name.
     */
    internal val `lambda$_1940049102`: (Composer, Int) -> Unit = composableLambdaInstance(
        /* key = */
        -1940049102, /* tracked = */
        false,
        /* block = */
        @Composable {
            NotificationsPage(EmptyDestinationsNavigator, "your partner")
        },
    ) as (Composer, Int) -> Unit
}
