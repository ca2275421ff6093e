/*
 * Defines two column-scoped menu content lambdas, both empty, so any menu slot given them draws
 * nothing.
 */
package app.pribedor.v2.presentation.chat.component

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal val simpleMenuContentFirst: @Composable ColumnScope.() -> Unit = {
}

internal val simpleMenuContentSecond: @Composable ColumnScope.() -> Unit = {
}
