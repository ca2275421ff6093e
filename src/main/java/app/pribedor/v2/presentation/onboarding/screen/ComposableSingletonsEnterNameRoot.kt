package app.pribedor.v2.presentation.onboarding.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember

import com.ramcosta.composedestinations.navigation.EmptyDestinationsNavigator

/**
 * Singleton composable lambdas of `EnterNameRoot.kt`, used by its previews.
 */
internal object `ComposableSingletons$EnterNameRootKt` {
    /**
     * Preview content: the first-name page with an empty navigator and a no-op callback.
     */
    internal val `lambda$791279096`: (Composer, Int) -> Unit = composableLambdaInstance(
        /* key = */
        791279096, /* tracked = */
        false,
        /* block = */
        @Composable {
            val onNameChanged = remember { { _: String? -> } }
            EnterYourNamePage(EmptyDestinationsNavigator, onNameChanged, null)
        },
    ) as (Composer, Int) -> Unit

    /**
     * Preview content: the partner's-name page with an empty navigator and a no-op callback.
     */
    internal val `lambda$2033162608`: (Composer, Int) -> Unit = composableLambdaInstance(
        /* key = */
        2033162608, /* tracked = */
        false,
        /* block = */
        @Composable {
            val onNameChanged = remember { { _: String? -> } }
            EnterPartnersNamePage(EmptyDestinationsNavigator, onNameChanged, null)
        },
    ) as (Composer, Int) -> Unit
}
