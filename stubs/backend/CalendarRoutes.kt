// Stand-in for the app's backend: calendars, synced device calendars, the shared calendar and its subscription feed.
package backend

import app.pribedor.network.api.model.AddCalendarsRequest
import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.CalendarEventDeleteRequest
import app.pribedor.network.api.model.CreatePribedorCalendarSubscription
import app.pribedor.network.api.model.ExternalCalendar
import app.pribedor.network.api.model.UpdateShareEventDetailsRequest
import app.pribedor.network.api.model.UserCalendar
import app.pribedor.network.api.model.UserCalendarSubscription
import app.pribedor.network.api.model.UserCalendarWithEvents
import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.ZoneOffset

internal fun Routes.calendarRoutes() {
    get("calendars/mine") { many(UserCalendar::class.java, store.calendarsOf(me).map(store::calendarView)) }
    post("v2/calendars/mine/add") {
        val request = body(AddCalendarsRequest::class.java)
        (request["deviceCalendars"] as List<*>).forEach { store.addCalendar(me, it as Json) }
        (request["externalCalendars"] as List<*>).forEach { store.addCalendar(me, (it as Json).apply { put("name", get("externalId")); put("access", "READ"); put("timezone", "UTC") }) }
        store.changed(me, "CALENDAR")
        success("added")
    }
    delete("calendars/mine/{calendarId}") {
        val calendar = store.calendars[id("calendarId")]?.takeIf { it["_owner"] == me } ?: throw HttpError(404, "no such calendar")
        if (calendar["source"] == "PRIBEDOR") throw HttpError(400, "the shared calendar can't be removed")
        store.calendars.remove(calendar["calendarId"])
        store.events.values.removeIf { it["calendarId"] == calendar["calendarId"] }
        store.changed(me, "CALENDAR")
        success("removed")
    }
    post("calendars/mine/share_event_details") {
        val request = body(UpdateShareEventDetailsRequest::class.java)
        val shared = request["sharedCalendarIds"] as List<*>? ?: emptyList<Any?>()
        val hidden = request["hiddenCalendarIds"] as List<*>? ?: emptyList<Any?>()
        store.calendarsOf(me).filter { it["_owner"] == me && it["source"] != "PRIBEDOR" }.forEach { calendar ->
            when {
                request["shareAll"] == true || calendar["calendarId"] in shared -> calendar["shareEventDetails"] = true
                request["hideAll"] == true || calendar["calendarId"] in hidden -> calendar["shareEventDetails"] = false
            }
        }
        store.changed(me, "CALENDAR")
        success("saved")
    }
    // Outside accounts (Google, Outlook) are connected through their sign-in pages, which the
    // stand-in can't offer, so no account ever has calendars to list.
    get("calendars/external") { many(ExternalCalendar::class.java, emptyList()) }
    get("calendars/mine/pribedor") {
        val calendar = store.pribedorCalendarOf(me)
        val (from, to) = range(query("from"), query("to"))
        val events = store.eventsBetween(me, from, to).filter { it["calendarId"] == calendar["calendarId"] }
        one(UserCalendarWithEvents::class.java, store.calendarView(calendar) + ("events" to events))
    }
    post("calendars/mine/pribedor/subscription") {
        val password = body(CreatePribedorCalendarSubscription::class.java)["password"] as String
        val calendarId = store.pribedorCalendarOf(me)["calendarId"]
        val subscription = store.subscriptions.values.firstOrNull { it["_owner"] == me }
            ?: store.newId().let { id ->
                mutableMapOf<String, Any?>(
                    "calendarSubscriptionId" to id, "username" to store.user(me)["email"], "createdAt" to store.now(),
                    "calendarId" to calendarId, "url" to "${store.url}/ics/$id/calendar.ics", "_owner" to me,
                ).also { store.subscriptions[id] = it }
            }
        subscription["password"] = password
        subscription["updatedAt"] = store.now()
        one(UserCalendarSubscription::class.java, subscription)
    }

    // Events read from the phone's own calendars, matched by their calendar and external id.
    post("v2/calendar_events/save") {
        bodyList(CalendarEvent::class.java).forEach { event ->
            event as Json
            val calendar = store.calendars[event["calendarId"]]?.takeIf { it["_owner"] == me } ?: throw HttpError(400, "not one of your calendars")
            val existing = store.events.values.firstOrNull { it["calendarId"] == calendar["calendarId"] && it["externalId"] != null && it["externalId"] == event["externalId"] }
            event["calendarEventId"] = existing?.get("calendarEventId") ?: uuid(event["calendarEventId"] as String?) ?: store.newId()
            event.remove("recurringRule")
            store.putEvent(me, event, existing, notify = false)
            calendar["clientSyncedAt"] = store.now()
        }
        store.user(me)["lastSyncedDeviceCalendarAt"] = store.now()
        store.changed(me, "CALENDAR")
        success("saved")
    }
    post("v2/calendar_events/delete") {
        bodyList(CalendarEventDeleteRequest::class.java).forEach { request ->
            request as Json
            store.events.values.removeIf { it["_owner"] == me && it["calendarId"] == request["calendarId"] && it["externalId"] == request["externalEventId"] }
        }
        store.changed(me, "CALENDAR")
        success("deleted")
    }
    post("v2/calendar_events/delete_by_calendar") {
        val calendarIds = bodyList(java.util.UUID::class.java)
        store.events.values.removeIf { it["_owner"] == me && it["calendarId"] in calendarIds }
        store.changed(me, "CALENDAR")
        success("deleted")
    }
}

internal fun Store.calendarsOf(userId: String): List<Json> =
    calendars.values.filter { visible(it["_owner"], userId) }

internal fun Store.pribedorCalendarOf(userId: String): Json =
    calendars.values.first { it["_owner"] == userId && it["source"] == "PRIBEDOR" }

internal fun Store.calendarView(calendar: Json): Json = calendar.toMutableMap().apply { put("user", users[calendar["_owner"]]) }

/** Adds a calendar from the phone or an outside account, or updates the one with the same external id. */
internal fun Store.addCalendar(userId: String, request: Json) {
    val existing = calendars.values.firstOrNull {
        it["_owner"] == userId && (it["calendarId"] == request["calendarId"] ||
            (it["externalId"] != null && it["externalId"] == request["externalId"] && it["source"] == request["source"]))
    }
    val id = existing?.get("calendarId") as String? ?: newId()
    calendars[id] = (existing ?: mutableMapOf<String, Any?>("createdAt" to now(), "syncIssue" to false, "_owner" to userId)).apply {
        putAll(request)
        put("calendarId", id)
        put("updatedAt", now())
    }
}

/** [from, to] from the query, by default a month back to a year ahead. */
internal fun range(from: String?, to: String?): Pair<Instant, Instant> =
    (from?.let { OffsetDateTime.parse(it).toInstant() } ?: Instant.now().minusSeconds(31L * 86400)) to
        (to?.let { OffsetDateTime.parse(it).toInstant() } ?: Instant.now().plusSeconds(366L * 86400))

/** The shared calendars the user sees, as an iCalendar feed; series keep their rule. */
internal fun Store.icsFeed(userId: String): String {
    val stamp = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'").withZone(ZoneOffset.UTC)
    fun escape(text: Any?) = text.toString().replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,").replace("\n", "\\n")
    val lines = mutableListOf("BEGIN:VCALENDAR", "VERSION:2.0", "PRODID:-//backend stand-in//EN")
    events.values.filter { calendars[it["calendarId"]]?.get("source") == "PRIBEDOR" }.mapNotNull { eventView(it, userId) }.forEach { event ->
        lines += "BEGIN:VEVENT"
        lines += "UID:${event["calendarEventId"]}"
        lines += "DTSTAMP:${stamp.format(OffsetDateTime.parse(event["updatedAt"] as String))}"
        lines += "DTSTART:${stamp.format(OffsetDateTime.parse(event["startTime"] as String))}"
        lines += "DTEND:${stamp.format(OffsetDateTime.parse(event["endTime"] as String))}"
        lines += "SUMMARY:${escape(event["name"])}"
        event["description"]?.let { lines += "DESCRIPTION:${escape(it)}" }
        event["location"]?.let { lines += "LOCATION:${escape(it)}" }
        if (event["_series"] == true) {
            lines += "RRULE:${ruleOf(event["recurringRule"] as String)}"
            (event["_exdates"] as List<*>?)?.forEach { lines += "EXDATE:${stamp.format(Instant.parse(it as String))}" }
        }
        lines += "END:VEVENT"
    }
    lines += "END:VCALENDAR"
    return lines.joinToString("\r\n", postfix = "\r\n")
}
