/*
 * Names the three tabs the all-dates screen can open on.
 */
package app.pribedor.v2.presentation.dateplanner

enum class AllDatesTab { UPCOMING, UNSCHEDULED, MEMORIES }
