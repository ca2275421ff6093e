package app.pribedor.v2.presentation.navgraph

/**
 * Declaration order fixes each tab's ordinal and the order of entries.
 */
enum class Tab { Home, Calendar, Todos, Updates }
