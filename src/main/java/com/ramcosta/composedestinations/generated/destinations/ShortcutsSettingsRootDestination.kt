/*
 * Declares the shortcuts settings destination, which takes no arguments. The route is the same as
 * the base route, and Content shows ShortcutsSettingsRoot with the destination's navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import app.pribedor.v2.presentation.more.shortcuts.ShortcutsSettingsRoot
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

public object ShortcutsSettingsRootDestination : BaseRoute(), DirectionDestinationSpec {
    override val baseRoute: String = "shortcuts_settings_root"

    override val route: String = "shortcuts_settings_root"

    /**
     * With no arguments to encode, the object is its own Direction, so invoke returns this.
     */
    public operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ShortcutsSettingsRoot(
            navigator = destinationsNavigator,
        )
    }

    override fun toString(): String = "ShortcutsSettingsRootDestination"
}
