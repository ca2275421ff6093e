/*
 * Declares the navigation destination at the fixed route "enter_partners_name_root" and renders
 * EnterPartnersNameRoot there. The route has no arguments, so the object itself is the Direction
 * to navigate to. Content builds a dependency container and passes the navigator and an
 * OnboardingViewModel taken from that container to the screen.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.onboarding.OnboardingViewModel
import app.pribedor.v2.presentation.onboarding.screen.EnterPartnersNameRoot
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object EnterPartnersNameRootDestination : BaseRoute(), DirectionDestinationSpec  {


	override val baseRoute: String = "enter_partners_name_root"

				
	override val route: String = baseRoute 
	/**
	 * Returns the object itself because, without arguments, the route string is already a complete
	 * navigation target.
	 */
	operator fun invoke(): Direction {
		return this
	}
					
					
							
	@Composable
	override fun DestinationScope<Unit>.Content() {

		val container = buildDependencies()
					
					
					
		EnterPartnersNameRoot(
			destinationsNavigator,
									container.require<OnboardingViewModel>(false),
									)
					
	}
									
								
							
		
	
	override fun toString(): String = "EnterPartnersNameRootDestination"
}
