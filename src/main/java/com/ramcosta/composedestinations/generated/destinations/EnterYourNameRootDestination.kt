/*
 * Declares the navigation destination at the fixed route "enter_your_name_root" and renders
 * EnterYourNameRoot there. No arguments are involved, so invoke returns the object itself as the
 * Direction. Content builds the dependency container and passes the navigator and the view model
 * to the screen.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.onboarding.OnboardingViewModel
import app.pribedor.v2.presentation.onboarding.screen.EnterYourNameRoot
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object EnterYourNameRootDestination : BaseRoute(), DirectionDestinationSpec  {


	override val baseRoute: String = "enter_your_name_root"

				
	override val route: String = baseRoute 
	operator fun invoke(): Direction {
		return this
	}
					
					
							
	@Composable
	override fun DestinationScope<Unit>.Content() {

		val container = buildDependencies()
					
					
					
		// The OnboardingViewModel comes from the dependency container.
		EnterYourNameRoot(
			destinationsNavigator,
									container.require<OnboardingViewModel>(false),
									)
					
	}
									
								
							
		
	
	/**
	 * Returns the object's name rather than its route, so logs identify the destination readably.
	 */
	override fun toString(): String = "EnterYourNameRootDestination"
}
