package app.pribedor.v2.navigation

import com.ramcosta.composedestinations.annotation.NavGraph

/**
 * Setting start to true makes this graph the start of its parent graph.
 */
@NavGraph
annotation class MoreNavGraph(val start: Boolean = false)
