/*
 * Defines a destination that shows email verification as a bottom sheet and takes the address as a
 * required path argument. invoke serializes the address into the route, and the arguments list
 * declares it as a string. Each argsFrom overload reads it back and throws if it is absent.
 * Content passes it to VerifyEmailRoot together with the navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.pribedor.v2.presentation.signin.email.verify.VerifyEmailRoot
import com.ramcosta.composedestinations.bottomsheet.spec.DestinationStyleBottomSheet
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

public object VerifyEmailRootDestination : BaseRoute(),
    TypedDestinationSpec<VerifyEmailRootDestinationNavArgs> {
  /**
   * The address is a path segment rather than a query parameter, so it cannot be omitted and has
   * no default.
   */
  override val route: String = "verify_email_root/{emailAddress}"

  override val baseRoute: String = "verify_email_root"

  public operator fun invoke(emailAddress: String): Direction {
    return Direction(
      route = "$baseRoute/${stringNavType.serializeValue("emailAddress", emailAddress)}"
      )
  }

  override operator fun invoke(navArgs: VerifyEmailRootDestinationNavArgs): Direction {
    with(navArgs){
      return invoke(emailAddress = emailAddress)
    }
  }

  /**
   * Presents the destination as a bottom sheet instead of the default style.
   */
  override val style: DestinationStyle = DestinationStyleBottomSheet

  override val arguments: List<NamedNavArgument> = listOf(
    navArgument("emailAddress") {
      type = stringNavType
    }
  )

  @Composable
  override fun DestinationScope<VerifyEmailRootDestinationNavArgs>.Content() {
    VerifyEmailRoot(
      emailAddress = navArgs.emailAddress,
      navigator = destinationsNavigator
    )
  }

  /**
   * The argument has no default, so a missing key throws instead of producing a value.
   */
  public override fun argsFrom(bundle: Bundle?): VerifyEmailRootDestinationNavArgs {
    return VerifyEmailRootDestinationNavArgs(
      emailAddress = stringNavType.safeGet(bundle, "emailAddress") ?:
          throw RuntimeException("'emailAddress' argument is mandatory, but was not present!")
    )
  }

  /**
   * Applies the same mandatory check as the Bundle overload, using the same key.
   */
  public override fun argsFrom(savedStateHandle: SavedStateHandle):
      VerifyEmailRootDestinationNavArgs {
    return VerifyEmailRootDestinationNavArgs(
      emailAddress = stringNavType.get(savedStateHandle, "emailAddress") ?:
          throw RuntimeException("'emailAddress' argument is mandatory, but was not present!")
    )
  }

  public override fun toString(): String = "VerifyEmailRootDestination"
}
