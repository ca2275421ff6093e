/*
 * Lists the two calendar layouts that CalendarRoot switches between.
 */
package app.pribedor.v2.presentation.calendar

enum class CalendarView { Month, Day }
