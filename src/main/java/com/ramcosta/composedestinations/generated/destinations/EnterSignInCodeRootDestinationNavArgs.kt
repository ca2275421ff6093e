/*
 * Holds the one email address that the sign-in code destination requires.
 */
package com.ramcosta.composedestinations.generated.destinations

data class EnterSignInCodeRootDestinationNavArgs(
		val emailAddress: kotlin.String,
								)
