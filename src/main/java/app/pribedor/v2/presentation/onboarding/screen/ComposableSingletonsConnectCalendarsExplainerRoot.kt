package app.pribedor.v2.presentation.onboarding.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource

import app.pribedor.R

import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

/**
 * Singleton composable lambdas of `ConnectCalendarsExplainerRoot.kt`.
 */
internal object `ComposableSingletons$ConnectCalendarsExplainerRootKt` {
    /**
     * Preview content: `ConnectCalendarsExplainRoot(...)` with an empty navigator.
     */
    internal val `lambda$_1161109694`: (Composer, Int) -> Unit = composableLambdaInstance(
        /* key = */
        -1161109694, /* tracked = */
        false,
        /* block = */
        { composer: Composer, changed: Int ->
            sourceInformation(composer, "C317@11120L90:ConnectCalendarsExplainerRoot.kt#bpba9h")
            // When the low two bits of `changed` are 0b10, the caller reports nothing changed, so
            // the composer may skip this body. Bit 0 is passed as the flag that forces it to run
            // anyway.
            if (composer.shouldExecute((changed and 0x3) != 0x2, changed and 0x1)) {
                if (isTraceInProgress()) {
                    // Tracing events are emitted only while a trace is running. The info string
                    // labels this lambda in that trace, and `dirty2 = -1` says there is no second
                    // changed word.
                    traceEventStart(
                        /* key = */
                        -1161109694, /* dirty1 = */
                        changed, /* dirty2 = */
                        -1, /* info = */
                        "app.pribedor.v2.presentation.onboarding.screen.ComposableSingletons\$ConnectCalendarsExplainerRootKt.lambda\$-1161109694.<anonymous> (ConnectCalendarsExplainerRoot.kt:317)",
                    )
                }

                // `0x6` puts 0b011 (static) in bits 1–3, the slot of the navigator argument.
                // `EmptyDestinationsNavigator` is a single fixed object, so the callee never has
                // to compare it for changes.
                app.pribedor.v2.presentation.onboarding.screen.ConnectCalendarsExplainRoot(
                    EmptyDestinationsNavigator,
                    composer,
                    0x6,
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // The body was skipped, so the composer keeps the output it emitted last time for
                // this group.
                composer.skipToGroupEnd()
            }
        },
    ) as (Composer, Int) -> Unit

    /**
     * Content of the continue `PribedorButton`: the upper-cased continue label.
     */
    internal val `lambda$163166530`: (RowScope, Composer, Int) -> Unit = composableLambdaInstance(
        /* key = */
        163166530, /* tracked = */
        false,
        /* block = */
        { _: RowScope, composer: Composer, changed: Int ->
            sourceInformation(composer, "C260@9672L45,259@9647L93:ConnectCalendarsExplainerRoot.kt#bpba9h")
            // The `RowScope` receiver is never read, so its bits are masked out. Only bits 0 and 4
            // of `changed` decide whether the label may be skipped.
            if (composer.shouldExecute((changed and 0x11) != 0x10, changed and 0x1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        /* key = */
                        163166530, /* dirty1 = */
                        changed, /* dirty2 = */
                        -1, /* info = */
                        "app.pribedor.v2.presentation.onboarding.screen.ComposableSingletons\$ConnectCalendarsExplainerRootKt.lambda\$163166530.<anonymous> (ConnectCalendarsExplainerRoot.kt:259)",
                    )
                }
                // The default mask `0x3fffe` sets bits 1–17, which covers every parameter except
                // `text`. The nulls, zeros and `softWrap = false` below are placeholders that
                // `Text` replaces with its own defaults. `uppercase()` uses the invariant locale,
                // so the label's casing does not depend on the device locale.
                Text(
                    /* text = */
                    stringResource(R.string.action_continue, composer, 0).uppercase(),
                    /* modifier = */
                    null,
                    /* color = */
                    0L,
                    /* autoSize = */
                    null,
                    /* fontSize = */
                    0L,
                    /* fontStyle = */
                    null,
                    /* fontWeight = */
                    null,
                    /* fontFamily = */
                    null,
                    /* letterSpacing = */
                    0L,
                    /* textDecoration = */
                    null,
                    /* textAlign = */
                    null,
                    /* lineHeight = */
                    0L,
                    /* overflow = */
                    0,
                    /* softWrap = */
                    false,
                    /* maxLines = */
                    0,
                    /* minLines = */
                    0,
                    /* onTextLayout = */
                    null,
                    /* style = */
                    null,
                    /* composer = */
                    composer,
                    /* changed = */
                    0x0,
                    /* changed1 = */
                    0x0,
                    /* default = */
                    0x3fffe,
                )

                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // The label is reused unchanged when this lambda is skipped.
                composer.skipToGroupEnd()
            }
        },
    ) as (RowScope, Composer, Int) -> Unit
}
