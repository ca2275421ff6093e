/*
 * Holds the calendar screen's three navigation values, where only selectedTime may be omitted and
 * defaults to null.
 */
package com.ramcosta.composedestinations.generated.destinations

import app.pribedor.v2.presentation.calendar.CalendarView

import java.time.LocalDate
import java.time.LocalTime

public data class CalendarRootDestinationNavArgs(
    public val selectedDate: LocalDate?,
    public val view: CalendarView?,
    public val selectedTime: LocalTime? = null,
)
