package app.pribedor.v2.presentation.onboarding.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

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
        { composer: Composer, changed: Int ->
            sourceInformation(composer, "C128@4768L123:NotificationsRoot.kt#bpba9h")
            // The body runs unless the low two bits of `changed` are 0b10 and the composer is
            // allowed to skip.
            if (composer.shouldExecute((changed and 0x3) != 0x2, changed and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        /* key = */
                        -1940049102, /* dirty1 = */
                        changed, /* dirty2 = */
                        -1, /* info = */
                        "app.pribedor.v2.presentation.onboarding.screen.ComposableSingletons\$NotificationsRootKt.lambda\$-1940049102.<anonymous> (NotificationsRoot.kt:128)",
                    )
                }
                // `0x36` marks both arguments static: the fixed navigator and the string literal.
                // Neither can change between recompositions.
                NotificationsPage(EmptyDestinationsNavigator, "your partner", composer, 0x36)

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        },
    ) as (Composer, Int) -> Unit
}
