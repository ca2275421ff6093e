/*
 * Exposes one shared CalendarEventNavType built with the app's CalendarEventNavTypeSerializer.
 */
@file:JvmName("CalendarEventNavTypeKt")

package com.ramcosta.composedestinations.generated.navtype

import app.pribedor.v2.navigation.CalendarEventNavTypeSerializer

public val calendarEventNavType: CalendarEventNavType = CalendarEventNavType(CalendarEventNavTypeSerializer())
