/*
 * Hosts the welcome flow's own navigation. The welcome screen sends route requests to the view
 * model, and navigateFlow is collected here and turned into pops or navigations on a local
 * controller that can also show bottom-sheet destinations. Onboarding gets the outer
 * DestinationsNavigator instead.
 */
package app.pribedor.v2.presentation.welcome.navgraph

import androidx.compose.material.navigation.BottomSheetNavigator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.plusAssign

import app.pribedor.v2.presentation.ext.rememberPribedorModalBottomSheetState
import app.pribedor.v2.presentation.welcome.WelcomeScreen
import app.pribedor.v2.presentation.welcome.onboarding.OnboardingScreen

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
fun WelcomeNavGraph(
    navigator: DestinationsNavigator,
    model: WelcomeScreenNavGraphViewModel = hiltViewModel(),
) {
    val sheetState = rememberPribedorModalBottomSheetState()
    // Keyed on sheetState, so the navigator is rebuilt only when a different sheet state is
    // supplied.
    val bottomSheetNavigator = remember(sheetState) {
        BottomSheetNavigator(sheetState = sheetState)
    }
    val navController = rememberNavController(bottomSheetNavigator)

    DisposableEffect(navController) {
        // Adds the bottom-sheet navigator so the controller can handle sheet destinations. Nothing
        // is removed on dispose.
        navController.navigatorProvider += bottomSheetNavigator
        onDispose {}
    }

    LaunchedEffect(model) {
        // Collection runs in the effect's scope, so it stops when the graph leaves composition or
        // the model changes. Back pops the stack, and any other route is navigated to by its route
        // string.
        model.navigateFlow.onEach { route ->
            if (route == WelcomeScreenRoutes.Back) {
                navController.popBackStack()
            } else {
                navController.navigate(route.route)
            }
        }.launchIn(this)
    }

    NavHost(
        navController = navController,
        startDestination = WelcomeScreenRoutes.Welcome.route,
    ) {
        composable(WelcomeScreenRoutes.Welcome.route) {
            WelcomeScreen(navigateTo = model::navigateTo)
        }
        composable(WelcomeScreenRoutes.Onboarding.route) {
            OnboardingScreen(navigator)
        }
    }
}
