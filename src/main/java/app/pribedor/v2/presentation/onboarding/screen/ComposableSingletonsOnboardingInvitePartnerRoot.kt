package app.pribedor.v2.presentation.onboarding.screen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

/**
 * Singleton composable lambdas of `OnboardingInvitePartnerRoot.kt`, used by its previews.
 */
internal object `ComposableSingletons$OnboardingInvitePartnerRootKt` {
    /**
     * Preview content: `OnboardingInvitePartnerScreen(...)` with sample invite data and a no-op callback.
     */
    internal val `lambda$_1310991345`: (Composer, Int) -> Unit = composableLambdaInstance(
        /* key = */
        -1310991345, /* tracked = */
        false,
        /* block = */
        { composer: Composer, changed: Int ->
            sourceInformation(composer, "C108@4046L2,103@3842L217:OnboardingInvitePartnerRoot.kt#bpba9h")
            // Skipping is allowed only when the low two bits of `changed` are 0b10.
            if (composer.shouldExecute((changed and 0x3) != 0x2, changed and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        /* key = */
                        -1310991345, /* dirty1 = */
                        changed, /* dirty2 = */
                        -1, /* info = */
                        "app.pribedor.v2.presentation.onboarding.screen.ComposableSingletons\$OnboardingInvitePartnerRootKt.lambda\$-1310991345.<anonymous> (OnboardingInvitePartnerRoot.kt:103)",
                    )
                }
                // The Boolean callback is remembered so every recomposition passes the same
                // instance.
                sourceInformationMarkerStart(composer, -1437257967, "CC(remember):OnboardingInvitePartnerRoot.kt#9igjgp")
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    // This no-op callback ignores the readiness flag, so the preview never shows a
                    // snackbar.
                    remembered = { _: Boolean -> }
                    composer.updateRememberedValue(remembered)
                }
                val onShowReadinessSnackBar = remembered as (Boolean) -> Unit
                sourceInformationMarkerEnd(composer)
                // `0x6db6` is 0b011 repeated in bits 1–15, marking all five arguments as static.
                // That covers the navigator, the three literals and the remembered callback.
                OnboardingInvitePartnerScreen(EmptyDestinationsNavigator, "invitelink", "123456", "John", onShowReadinessSnackBar, composer, 0x6db6)

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        },
    ) as (Composer, Int) -> Unit
}
