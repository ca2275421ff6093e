/*
 * Renders the splash screen from the view model's BaseViewState and connects that view model to
 * Firebase user changes. The composable collects uiState and works out whether the lifecycle is at
 * least RESUMED. It then sends a subscription event carrying the navigator, that flag and a
 * coroutine scope. Loading shows the logo with an indicator, Data and Empty show an empty view,
 * and Error shows an error view whose retry clears the error before subscribing again.
 */
package app.pribedor.v2.presentation.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState
import androidx.compose.runtime.collectAsState
import app.pribedor.R
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.presentation.components.EmptyView
import app.pribedor.v2.presentation.components.LoadingIndicator
import app.pribedor.v2.presentation.components.error.ErrorView
import app.pribedor.v2.presentation.framework.BaseViewState
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

@Composable
fun SplashScreenRoot(navigator: DestinationsNavigator, viewModel: SplashScreenViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Reads the lifecycle state as Compose state, so this boolean flips and the screen recomposes
    // when the owner enters or leaves RESUMED.
    val resumed = lifecycleOwner.lifecycle.currentStateAsState().value.isAtLeast(Lifecycle.State.RESUMED)

    // Keyed on resumed, so each change cancels the running effect and its scope, then launches a
    // new one that sends a fresh subscription event with the current flag.
    LaunchedEffect(viewModel, resumed) {
        // The effect's coroutine scope is handed over so the subscription lives with this effect
        viewModel.onTriggerEvent(SplashScreenEvent.SubscribeFirebaseUserChanges(navigator, resumed, this))
    }

    Column(
        modifier = Modifier
            .background(pribedorColors.primary)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Copied into a local val because state is a delegated property, and smart casts, such
            // as reading throwable on Error, need a stable value.
            when (val stateLocal = state) {
                is BaseViewState.Data -> {
                    // Data draws the same empty view as Empty, so this screen shows nothing for
                    // loaded data.
                    EmptyView()
                }
                is BaseViewState.Empty -> {
                    EmptyView()
                }
                is BaseViewState.Error -> ErrorView(
                    throwable = stateLocal.throwable,
                    navigator = navigator,
                ) {
                    // ClearError is sent before the new subscription, and this retry passes null
                    // instead of an effect scope.
                    viewModel.onTriggerEvent(SplashScreenEvent.ClearError)
                    viewModel.onTriggerEvent(SplashScreenEvent.SubscribeFirebaseUserChanges(navigator, resumed, null))
                }
                is BaseViewState.Loading -> LoadingScreen()
            }
        }
    }
}

@Composable
private fun LoadingScreen() {
    // Emits three children with no layout of its own, so they stack vertically only because the
    // caller places them inside a Column.
    Image(
        painterResource(R.drawable.ic_logo),
        contentDescription = "Pribedor",
        modifier = Modifier.width(156.dp),
    )
    // The wordmark drawable is picked by pribedorDarkMode, while the logo above stays the same in
    // both modes.
    Image(
        painterResource(if (pribedorDarkMode) R.drawable.ic_logo_name_dark else R.drawable.ic_logo_name),
        contentDescription = "Pribedor",
        modifier = Modifier
            .padding(bottom = 48.dp, top = 24.dp)
            .height(100.dp),
    )
    LoadingIndicator()
}
