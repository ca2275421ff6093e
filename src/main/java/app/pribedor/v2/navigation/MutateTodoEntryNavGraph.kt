/*
 * Declares a navigation graph nested under the root graph, and start marks its first destination.
 */
package app.pribedor.v2.navigation

import com.ramcosta.composedestinations.annotation.NavGraph
import com.ramcosta.composedestinations.annotation.RootGraph

@NavGraph<RootGraph>
annotation class MutateTodoEntryNavGraph(val start: Boolean = false)
