package app.pribedor.v2.presentation.onboarding.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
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
        @Composable {
            ConnectCalendarsExplainRoot(EmptyDestinationsNavigator)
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
        @Composable fun RowScope.() {
            Text(stringResource(R.string.action_continue).uppercase())
        },
    ) as (RowScope, Composer, Int) -> Unit
}
