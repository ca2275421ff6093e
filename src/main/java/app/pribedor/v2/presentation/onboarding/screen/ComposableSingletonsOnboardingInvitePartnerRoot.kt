package app.pribedor.v2.presentation.onboarding.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember

import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

/**
 * Singleton composable lambdas of `OnboardingInvitePartnerRoot.kt`, used by its previews.
 */
internal object `ComposableSingletons$OnboardingInvitePartnerRootKt` {
    /**
     * Preview content: the invite screen with a sample link, code and partner name.
     */
    internal val `lambda$_1310991345`: (Composer, Int) -> Unit = composableLambdaInstance(
        /* key = */
        -1310991345, /* tracked = */
        false,
        /* block = */
        @Composable {
            val onShowReadinessSnackBar = remember { { _: Boolean -> } }
            OnboardingInvitePartnerScreen(EmptyDestinationsNavigator, "invitelink", "123456", "John", onShowReadinessSnackBar)
        },
    ) as (Composer, Int) -> Unit
}
