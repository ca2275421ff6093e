/*
 * Declares a bottom-sheet destination whose route carries one required path argument, the email
 * address, and shows EnterSignInCodeRoot with it. Callers get a Direction from either invoke
 * overload, which put the serialized address into the path. On arrival, the arguments list tells
 * navigation how to parse it, and the argsFrom overloads rebuild
 * EnterSignInCodeRootDestinationNavArgs from a Bundle or a SavedStateHandle. Content passes
 * navArgs.emailAddress and the navigator to the screen.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.pribedor.v2.presentation.signin.email.code.EnterSignInCodeRoot
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

object EnterSignInCodeRootDestination : BaseRoute(), TypedDestinationSpec<EnterSignInCodeRootDestinationNavArgs> {


	override val baseRoute: String = "enter_sign_in_code_root"

				
	/**
	 * The {emailAddress} placeholder must match the argument name declared in arguments, or
	 * navigation cannot extract the value from the path.
	 */
	override val route: String = baseRoute + "/{emailAddress}"
		
		
		
	override operator fun invoke(navArgs: EnterSignInCodeRootDestinationNavArgs): Direction {
		return invoke(
							emailAddress = navArgs.emailAddress,
							)
	}
	operator fun invoke(
					emailAddress: kotlin.String,
					): Direction {
				return Direction(baseRoute + "/" + stringNavType.serializeValue(EnterSignInCodeRootDestinationNavArgs::emailAddress.name, emailAddress))
	}
		
			
					
	override val style: DestinationStyle = DestinationStyleBottomSheet
					
					
	/**
	 * The getter builds a fresh list on every read.
	 */
	override val arguments: List<NamedNavArgument> get() = listOf(
		
		
		navArgument(EnterSignInCodeRootDestinationNavArgs::emailAddress.name) {
			type = stringNavType
			
			
		},
	
	)
					
							
	@Composable
	override fun DestinationScope<EnterSignInCodeRootDestinationNavArgs>.Content() {

		
					
		EnterSignInCodeRoot(
			navArgs.emailAddress,
									destinationsNavigator,
									)
					
	}
									
								
							
		
	/**
	 * A missing address throws instead of falling back to a default, because the argument declares
	 * no default value.
	 */
	override fun argsFrom(bundle: Bundle?): EnterSignInCodeRootDestinationNavArgs {
		return EnterSignInCodeRootDestinationNavArgs(
							emailAddress = stringNavType.safeGet(bundle, EnterSignInCodeRootDestinationNavArgs::emailAddress.name) ?: throw RuntimeException("'emailAddress' argument is mandatory, but was not present!"),
							)
	}

	/**
	 * This overload applies the same mandatory rule when the arguments come from a
	 * SavedStateHandle.
	 */
	override fun argsFrom(savedStateHandle: SavedStateHandle): EnterSignInCodeRootDestinationNavArgs {
		return EnterSignInCodeRootDestinationNavArgs(
							emailAddress = stringNavType.get(savedStateHandle, EnterSignInCodeRootDestinationNavArgs::emailAddress.name) ?: throw RuntimeException("'emailAddress' argument is mandatory, but was not present!"),
							)
	}
	
	override fun toString(): String = "EnterSignInCodeRootDestination"
}
