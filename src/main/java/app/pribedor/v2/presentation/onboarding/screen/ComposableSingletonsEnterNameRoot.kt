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
 * Singleton composable lambdas of `EnterNameRoot.kt`, used by its previews.
 */
internal object `ComposableSingletons$EnterNameRootKt` {
    /**
     * Preview content: `EnterYourNamePage(...)` with an empty navigator and a no-op name callback.
     */
    internal val `lambda$791279096`: (Composer, Int) -> Unit = composableLambdaInstance(
        /* key = */
        791279096, /* tracked = */
        false,
        /* block = */
        { composer: Composer, changed: Int ->
            sourceInformation(composer, "C210@7269L2,209@7225L109:EnterNameRoot.kt#bpba9h")
            // Same skip rule as the other previews: 0b10 in the low two bits means nothing
            // changed.
            if (composer.shouldExecute((changed and 0x3) != 0x2, changed and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        /* key = */
                        791279096, /* dirty1 = */
                        changed, /* dirty2 = */
                        -1, /* info = */
                        "app.pribedor.v2.presentation.onboarding.screen.ComposableSingletons\$EnterNameRootKt.lambda\$791279096.<anonymous> (EnterNameRoot.kt:209)",
                    )
                }
                // These markers bracket a `remember` group. The callback is created once and the
                // same instance is returned on every recomposition, so the page does not see a new
                // lambda each time.
                sourceInformationMarkerStart(composer, 210001594, "CC(remember):EnterNameRoot.kt#9igjgp")
                var remembered = composer.rememberedValue()
                // `Composer.Empty` means no value is stored yet, which happens only on first
                // composition.
                if (remembered === Composer.Empty) {
                    // This no-op callback discards every typed name, so the preview keeps no
                    // state.
                    remembered = { _: String -> }
                    composer.updateRememberedValue(remembered)
                }
                val onNameChanged = remembered as (String) -> Unit
                sourceInformationMarkerEnd(composer)
                // `0x36` marks arguments 0 and 1 as static (0b011 in bits 1–3 and 4–6): the fixed
                // navigator and the remembered callback. The default mask `0x4` (bit 2) makes the
                // passed `null` fall back to the third parameter's default.
                EnterYourNamePage(EmptyDestinationsNavigator, onNameChanged, null, composer, 0x36, 0x4)

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        },
    ) as (Composer, Int) -> Unit

    /**
     * Preview content: `EnterPartnersNamePage(...)` with an empty navigator and a no-op name callback.
     */
    internal val `lambda$2033162608`: (Composer, Int) -> Unit = composableLambdaInstance(
        /* key = */
        2033162608, /* tracked = */
        false,
        /* block = */
        { composer: Composer, changed: Int ->
            sourceInformation(composer, "C221@7506L2,220@7458L113:EnterNameRoot.kt#bpba9h")
            if (composer.shouldExecute((changed and 0x3) != 0x2, changed and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        /* key = */
                        2033162608, /* dirty1 = */
                        changed, /* dirty2 = */
                        -1, /* info = */
                        "app.pribedor.v2.presentation.onboarding.screen.ComposableSingletons\$EnterNameRootKt.lambda\$2033162608.<anonymous> (EnterNameRoot.kt:220)",
                    )
                }
                // Same `remember` pattern as the other name preview, under its own group key so
                // the two cached callbacks stay separate.
                sourceInformationMarkerStart(composer, -340851534, "CC(remember):EnterNameRoot.kt#9igjgp")
                var remembered = composer.rememberedValue()
                if (remembered === Composer.Empty) {
                    remembered = { _: String -> }
                    composer.updateRememberedValue(remembered)
                }
                val onNameChanged = remembered as (String) -> Unit
                sourceInformationMarkerEnd(composer)
                // Flags match the other name preview: navigator and callback static, third
                // parameter defaulted through mask `0x4`.
                EnterPartnersNamePage(EmptyDestinationsNavigator, onNameChanged, null, composer, 0x36, 0x4)

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        },
    ) as (Composer, Int) -> Unit
}
