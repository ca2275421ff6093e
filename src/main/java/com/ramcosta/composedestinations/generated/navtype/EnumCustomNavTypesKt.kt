/*
 * Creates one shared enum navigation type for each of four enums used as navigation arguments.
 * Each value is built from the enum's Java class.
 */
@file:JvmName("EnumCustomNavTypesKt")

package com.ramcosta.composedestinations.generated.navtype

import app.pribedor.network.api.model.UserTodoListType
import app.pribedor.network.api.model.UserWorkShift
import app.pribedor.v2.presentation.calendar.CalendarView
import app.pribedor.v2.presentation.dateplanner.AllDatesTab
import com.ramcosta.composedestinations.navargs.primitives.DestinationsEnumNavType

/**
 * The class object is passed because a generic enum type is erased at runtime.
 */
public val userTodoListTypeEnumNavType: DestinationsEnumNavType<UserTodoListType> =
    DestinationsEnumNavType(UserTodoListType::class.java)

public val calendarViewEnumNavType: DestinationsEnumNavType<CalendarView> =
    DestinationsEnumNavType(CalendarView::class.java)

public val allDatesTabEnumNavType: DestinationsEnumNavType<AllDatesTab> =
    DestinationsEnumNavType(AllDatesTab::class.java)

/**
 * DayOfWeek here is the type nested in UserWorkShift, not java.time.DayOfWeek.
 */
public val userWorkShiftDayOfWeekEnumNavType: DestinationsEnumNavType<UserWorkShift.DayOfWeek> =
    DestinationsEnumNavType(UserWorkShift.DayOfWeek::class.java)
