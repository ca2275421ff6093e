/*
 * Defines the email forwarding destination, whose route carries one optional string argument,
 * code, as a query parameter. Callers build a Direction through invoke, which serializes code into
 * the route. On arrival, argsFrom reads code back from a Bundle or SavedStateHandle into
 * EmailForwardingRootDestinationNavArgs, and Content destructures those args to pass code to
 * EmailForwardingRoot with the navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.pribedor.v2.presentation.more.emailforwarding.EmailForwardingRoot
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec

object EmailForwardingRootDestination : BaseRoute(), TypedDestinationSpec<EmailForwardingRootDestinationNavArgs> {
    override val baseRoute: String = "email_forwarding_root"

    /**
     * The {code} placeholder must match the argument name declared in arguments so the value can
     * be bound.
     */
    override val route: String = "$baseRoute?code={code}"

    override val arguments: List<NamedNavArgument>
        get() {
            return listOf(
                    navArgument("code") {
                        this.type = stringNavType
                        // Nullable with a null default, so the route also matches when code is
                        // absent and the screen then gets null.
                        nullable = true
                        defaultValue = null
                    }
)
        }

    @Composable
    override fun DestinationScope<EmailForwardingRootDestinationNavArgs>.Content() {
        val (code) = navArgs
            EmailForwardingRoot(
                    navigator = destinationsNavigator,
                    code = code
)
    }

    /**
     * Delegates to the operator overload, so a NavArgs instance and a bare code produce identical
     * routes.
     */
    override fun invoke(navArgs: EmailForwardingRootDestinationNavArgs): Direction {
        return invoke(navArgs.code)
    }

    operator fun invoke(code: String? = null): Direction {
        // Encodes code with the same stringNavType that argsFrom decodes with, so encoding and
        // decoding agree; a null code is handed to it as well.
        return Direction(baseRoute + "?code=" + stringNavType.serializeValue("code", code))
    }

    /**
     * Both argsFrom overloads rebuild the same NavArgs, one from a Bundle and one from a
     * SavedStateHandle.
     */
    public override fun argsFrom(bundle: Bundle?): EmailForwardingRootDestinationNavArgs {
        return EmailForwardingRootDestinationNavArgs(
                code = stringNavType.safeGet(bundle, "code")
)
    }

    public override fun argsFrom(savedStateHandle: SavedStateHandle): EmailForwardingRootDestinationNavArgs {
        return EmailForwardingRootDestinationNavArgs(
                code = stringNavType.get(savedStateHandle, "code")
)
    }

    override fun toString(): String {
        return "EmailForwardingRootDestination"
    }
}
