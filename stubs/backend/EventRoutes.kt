// Stand-in for the app's backend: calendar events with recurrence, accept/decline, attachments, key dates, memories and the date planner.
package backend

import app.pribedor.network.api.model.AllCalendarEvents
import app.pribedor.network.api.model.AttachUploadRequest
import app.pribedor.network.api.model.CalendarEvent
import app.pribedor.network.api.model.DatePlannerState
import app.pribedor.network.api.model.EndRecurringEventRequest
import app.pribedor.network.api.model.UpdateUserCalendarRecurringEventResult
import app.pribedor.network.api.model.Url
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCalendarRecurringEvent
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.TimeZone
import java.util.UUID
import org.dmfs.rfc5545.DateTime
import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException
import org.dmfs.rfc5545.recur.RecurrenceRule

internal fun Routes.eventRoutes() {
    get("calendars/events") {
        val (from, to) = range(query("from"), query("to"))
        val events = store.eventsBetween(me, from, to)
            .filter { query("onlyKeyDates") != "true" || it["keyDate"] == true }
            .filter { query("onlyDates") != "true" || it["dateEvent"] == true }
        val partner = store.partnerOf(me)
        fun syncTime(userId: String?) = store.calendars.values.filter { it["_owner"] == userId }
            .mapNotNull { it["clientSyncedAt"] as String? }.maxOrNull() ?: store.now()
        one(
            AllCalendarEvents::class.java,
            mapOf(
                "pribedorEvents" to events.filter { it["ownerType"] == "USER_PRIBEDOR" || it["ownerType"] == "PARTNER_PRIBEDOR" },
                "myEvents" to events.filter { it["ownerType"] == "USER" },
                "partnersEvents" to events.filter { it["ownerType"] == "PARTNER" },
                "latestClientSyncTime" to syncTime(me),
                "partnersLatestClientSyncTime" to syncTime(partner),
            ),
        )
    }
    get("calendars/events/{eventId}") { one(UserCalendarEvent::class.java, store.eventFor(me, id("eventId"))) }
    post("v2/calendar_events/save_event") {
        val saved = store.saveEvent(me, body(CalendarEvent::class.java), query("updateType"))
        if (query("sendInvites") == "true") {
            (saved["eventAttendees"] as List<*>?)?.mapNotNull { (it as Json)["emailAddress"] }
                ?.forEach { println("Backend stand-in: invitation to \"${saved["name"]}\" sent to $it") }
        }
        store.changed(me, "CALENDAR")
        val start = time(saved, "startTime")!!.toInstant()
        val until = query("generateUntil")?.let { OffsetDateTime.parse(it).toInstant() } ?: start
        val events = if (saved["_series"] == true) store.occurrences(saved, start, until) else listOf(saved)
        many(UserCalendarEvent::class.java, events.mapNotNull { store.eventView(it, me) })
    }
    delete("calendars/events/{eventId}") {
        val id = id("eventId")
        val occurrence = store.occurrenceIds[id]
        val event = store.storedEvent(id)?.also { store.checkEditable(it, me) } ?: throw HttpError(404, "no such event")
        // Deleting one generated occurrence skips that date; deleting the series' own id removes it all.
        if (occurrence != null && event["calendarEventId"] != id) store.skip(event, Instant.parse(occurrence.second))
        else store.deleteSeries(id)
        store.changed(me, "CALENDAR")
        success("deleted")
    }
    get("calendars/events/{eventId}/invites/json/{acceptOrDecline}") {
        val event = store.storedEvent(id("eventId")) ?: throw HttpError(404, "no such event")
        store.respond(event, me, param("acceptOrDecline"))
        one(UserCalendarEvent::class.java, store.eventFor(me, id("eventId")))
    }
    post("calendars/events/{eventId}/mark_seen") {
        store.markSeen(store.storedEvent(id("eventId")) ?: throw HttpError(404, "no such event"), me)
        one(UserCalendarEvent::class.java, store.eventFor(me, id("eventId")))
    }
    post("calendars/events/{eventId}/attach") {
        val event = store.storedEvent(id("eventId"))?.also { store.checkEditable(it, me) } ?: throw HttpError(404, "no such event")
        val uploadId = body(AttachUploadRequest::class.java)["uploadId"] as String
        store.uploads[uploadId]?.takeIf { it["_owner"] == me } ?: throw HttpError(404, "no such upload")
        event["attachmentUploadIds"] = (event["attachmentUploadIds"] as List<*>? ?: emptyList<Any?>()) - uploadId + uploadId
        store.changed(me, "CALENDAR")
        one(UserCalendarEvent::class.java, store.eventFor(me, id("eventId")))
    }
    delete("calendars/events/{eventId}/{uploadId}/detach") {
        val event = store.storedEvent(id("eventId"))?.also { store.checkEditable(it, me) } ?: throw HttpError(404, "no such event")
        event["attachmentUploadIds"] = (event["attachmentUploadIds"] as List<*>? ?: emptyList<Any?>()) - id("uploadId")
        store.changed(me, "CALENDAR")
        one(UserCalendarEvent::class.java, store.eventFor(me, id("eventId")))
    }
    get("calendars/events/key_dates") { many(UserCalendarEvent::class.java, store.keyDates(me)) }
    get("calendars/events/memories") {
        val now = Instant.now()
        val memories = store.eventsBetween(me, now.minus(Duration.ofDays(3 * 365)), now)
            .filter { it["dateEvent"] == true && time(it, "endTime")!!.toInstant().isBefore(now) }
            .sortedByDescending { time(it, "startTime") }
        many(UserCalendarEvent::class.java, memories)
    }

    delete("calendars/recurring_events/{eventId}") {
        store.events[id("eventId")]?.also { store.checkEditable(it, me) } ?: throw HttpError(404, "no such recurring event")
        store.deleteSeries(id("eventId"))
        store.changed(me, "CALENDAR")
        success("deleted")
    }
    post("calendars/recurring_events/{eventId}/end") {
        val series = store.series(id("eventId")).also { store.checkEditable(it, me) }
        val endAfter = body(EndRecurringEventRequest::class.java)["endAfter"] as String?
        store.endSeries(series, endAfter?.let { OffsetDateTime.parse(it).toInstant() } ?: Instant.now())
        store.changed(me, "CALENDAR")
        one(UserCalendarRecurringEvent::class.java, store.seriesView(series, me))
    }
    get("calendars/recurring_events/{eventId}/invites/json/{acceptOrDecline}") {
        var series = store.series(id("eventId"))
        val startFrom = query("startFrom")?.let { OffsetDateTime.parse(it).toInstant() }
        var created: Json? = null
        // From a later date on, the series splits and only the new part takes the answer.
        if (query("updateType") == "THIS_AND_FUTURE" && startFrom != null && startFrom.isAfter(time(series, "startTime")!!.toInstant())) {
            val next = store.occurrenceAtOrAfter(series, startFrom) ?: throw HttpError(404, "no occurrence from then on")
            val rest = store.occurrence(series, next).apply {
                put("calendarEventId", store.newId())
                remove("recurringCalendarEventId")
                put("_exdates", mutableListOf<Any?>())
                put("_responses", (series["_responses"] as Map<*, *>? ?: emptyMap<Any?, Any?>()).toMutableMap())
                put("createdAt", store.now())
            }
            store.endSeries(series, next.minusSeconds(1))
            store.events[rest["calendarEventId"] as String] = rest
            created = rest
        }
        store.respond(created ?: series, me, param("acceptOrDecline"))
        store.changed(me, "CALENDAR")
        one(
            UpdateUserCalendarRecurringEventResult::class.java,
            mapOf("updatedRecurringEvent" to store.seriesView(series, me), "createdRecurringEvent" to created?.let { store.seriesView(it, me) }),
        )
    }

    get("date_planner") {
        val (from, to) = range(query("from") ?: throw HttpError(400, "from is required"), query("to") ?: throw HttpError(400, "to is required"))
        one(DatePlannerState::class.java, store.datePlanner(me, from, to))
    }
    get("date_planner/image") {
        one(Url::class.java, mapOf("url" to (store.user(me)["_datePlannerImageUrl"] ?: throw HttpError(404, "no date planner image"))))
    }
    post("date_planner/image") {
        val (name, bytes) = file()
        store.user(me)["_datePlannerImageUrl"] = store.saveFile(me, name, bytes)
        store.changed(me, "DATE_PLANNER_IMAGE")
        success("saved")
    }
}

private const val MaxOccurrences = 1000

internal fun time(entity: Map<String, Any?>, key: String): OffsetDateTime? = (entity[key] as String?)?.let(OffsetDateTime::parse)

/** Reads an RRULE as the app writes it (optionally with an "RRULE:" prefix or a DTSTART line). */
internal fun ruleOf(text: String): RecurrenceRule = try {
    RecurrenceRule(text.lines().last { it.isNotBlank() }.trim().removePrefix("RRULE:"))
} catch (e: InvalidRecurrenceRuleException) {
    throw HttpError(400, "invalid recurrence rule: ${e.message}")
} catch (e: NoSuchElementException) {
    throw HttpError(400, "empty recurrence rule")
}

private fun zoneOf(event: Json): ZoneId =
    (event["timezone"] as String?)?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: time(event, "startTime")!!.offset

private fun length(event: Json): Duration = Duration.between(time(event, "startTime"), time(event, "endTime"))

/** The occurrences of [series] that overlap [from, to]; the first keeps the series' own id. */
internal fun Store.occurrences(series: Json, from: Instant, to: Instant): List<Json> {
    val start = time(series, "startTime")!!.toInstant()
    val skipped = series["_exdates"] as List<*>? ?: emptyList<Any?>()
    val iterator = ruleOf(series["recurringRule"] as String).iterator(start.toEpochMilli(), TimeZone.getTimeZone(zoneOf(series)))
    iterator.fastForward(from.minus(length(series)).toEpochMilli())
    val out = mutableListOf<Json>()
    var count = 0
    while (iterator.hasNext() && count++ < MaxOccurrences) {
        val at = Instant.ofEpochMilli(iterator.nextMillis())
        if (at.isAfter(to)) break
        if (at.toString() !in skipped && !at.plus(length(series)).isBefore(from)) out += occurrence(series, at)
    }
    return out
}

internal fun Store.occurrenceAtOrAfter(series: Json, from: Instant): Instant? {
    val start = time(series, "startTime")!!.toInstant()
    val iterator = ruleOf(series["recurringRule"] as String).iterator(start.toEpochMilli(), TimeZone.getTimeZone(zoneOf(series)))
    iterator.fastForward(from.toEpochMilli())
    return if (iterator.hasNext()) Instant.ofEpochMilli(iterator.nextMillis()) else null
}

/** One occurrence of [series] starting at [at]; its id is derived from the series and the start. */
internal fun Store.occurrence(series: Json, at: Instant): Json {
    val seriesId = series["calendarEventId"] as String
    // The rule yields whole seconds, so the series' own start is matched to the second.
    val first = at.epochSecond == time(series, "startTime")!!.toEpochSecond()
    val id = if (first) seriesId else UUID.nameUUIDFromBytes("$seriesId@$at".toByteArray()).toString()
    if (!first) occurrenceIds[id] = seriesId to at.toString()
    val zone = zoneOf(series)
    return series.toMutableMap().apply {
        put("calendarEventId", id)
        put("startTime", OffsetDateTime.ofInstant(at, zone).toString())
        put("endTime", OffsetDateTime.ofInstant(at.plus(length(series)), zone).toString())
        put("recurringCalendarEventId", seriesId)
        put("recurringStartTime", OffsetDateTime.ofInstant(at, zone).toString())
        put("generated", !first)
    }
}

/** The stored event, or the stored series an occurrence id belongs to. */
internal fun Store.storedEvent(id: String): Json? = events[id] ?: occurrenceIds[id]?.let { events[it.first] }

internal fun Store.series(id: String): Json = events[id]?.takeIf { it["_series"] == true } ?: throw HttpError(404, "no such recurring event")

/** The event or occurrence [id] as [viewer] sees it. */
internal fun Store.eventFor(viewer: String, id: String): Json {
    val stored = events[id]
    val event = when {
        stored?.get("_series") == true -> occurrence(stored, time(stored, "startTime")!!.toInstant())
        stored != null -> stored
        else -> occurrenceIds[id]?.let { (seriesId, at) ->
            events[seriesId]?.takeIf { at !in (it["_exdates"] as List<*>? ?: emptyList<Any?>()) }?.let { occurrence(it, Instant.parse(at)) }
        }
    }
    return event?.let { eventView(it, viewer) } ?: throw HttpError(404, "no such event")
}

/** Every event and occurrence [viewer] may see that overlaps [from, to]. */
internal fun Store.eventsBetween(viewer: String, from: Instant, to: Instant): List<Json> = events.values.toList().flatMap { event ->
    when {
        event["_series"] == true -> occurrences(event, from, to)
        !time(event, "startTime")!!.toInstant().isAfter(to) && !time(event, "endTime")!!.toInstant().isBefore(from) -> listOf(event)
        else -> emptyList()
    }
}.mapNotNull { eventView(it, viewer) }

/**
 * An event as [viewer] sees it, or null when it is hidden from them. The answers to an invitation
 * are kept per user, so each partner reads their own as userResponseStatus.
 */
internal fun Store.eventView(event: Json, viewer: String): Json? {
    val owner = event["_owner"]
    if (!visible(owner, viewer, event["visibility"] == "PRIVATE")) return null
    val calendar = calendars[event["calendarId"]]
    val shared = calendar?.get("source") == "PRIBEDOR"
    val view = event.toMutableMap()
    view["ownerType"] = when {
        owner == viewer -> if (shared) "USER_PRIBEDOR" else "USER"
        else -> if (shared) "PARTNER_PRIBEDOR" else "PARTNER"
    }
    view["attachments"] = attachments(event["attachmentUploadIds"])
    val responses = event["_responses"] as Map<*, *>?
    view["userResponseStatus"] = responses?.get(viewer)
    view["partnerResponseStatus"] = partnerOf(viewer)?.let { responses?.get(it) }
    // A partner's own calendar that hides its details shows only that the time is taken.
    if (owner != viewer && !shared && calendar?.get("shareEventDetails") == false) {
        view["name"] = "Busy"
        listOf("description", "location", "geoLocation", "memoryDescription", "imageUrl").forEach { view[it] = null }
        view["eventAttendees"] = emptyList<Any?>()
    }
    return withSeen(view, viewer)
}

/** A series as the recurring-event model: its id doubles as recurringCalendarEventId. */
internal fun Store.seriesView(series: Json, viewer: String): Json =
    (eventView(series, viewer) ?: throw HttpError(404, "no such recurring event")).apply {
        put("recurringCalendarEventId", series["calendarEventId"])
        put("rule", series["recurringRule"])
    }

/** Own events, and the partner's events in their shared calendar unless private, may be changed. */
internal fun Store.checkEditable(event: Json, userId: String) {
    val ownShared = calendars[event["calendarId"]]?.get("source") == "PRIBEDOR"
    if (event["_owner"] != userId && !(ownShared && visible(event["_owner"], userId, event["visibility"] == "PRIVATE"))) {
        throw HttpError(403, "not your event")
    }
}

/**
 * Saves a whole event. For an occurrence of a series, [updateType] says what changes: ALL the
 * series, THIS_AND_FUTURE a new series from this date on, none this date alone.
 */
internal fun Store.saveEvent(userId: String, body: Json, updateType: String?): Json {
    val id = uuid(body["calendarEventId"] as String?) ?: newId()
    body["calendarEventId"] = id
    (body["recurringRule"] as String?)?.let { ruleOf(it) }
    val occurrence = occurrenceIds[id]?.takeIf { events[it.first] != null }
    if (occurrence != null) {
        val series = events.getValue(occurrence.first).also { checkEditable(it, userId) }
        val at = Instant.parse(occurrence.second)
        when (updateType) {
            "ALL" -> return updateSeries(series, body, at)
            "THIS_AND_FUTURE" -> {
                endSeries(series, at.minusSeconds(1))
                body.remove("recurringCalendarEventId")
            }
            else -> {
                skip(series, at)
                body["recurringCalendarEventId"] = series["calendarEventId"]
                body.remove("recurringRule")
            }
        }
        occurrenceIds.remove(id)
        return putEvent(userId, body, mapOf("_owner" to series["_owner"], "_responses" to series["_responses"]), notify = false)
    }
    val existing = events[id]?.also { checkEditable(it, userId) }
    // Saving the series' own id (its first date) changes the whole series.
    if (existing?.get("_series") == true && body["recurringRule"] != null) return updateSeries(existing, body, time(existing, "startTime")!!.toInstant())
    return putEvent(userId, body, existing, notify = existing == null)
}

/** Stores [body] as the whole event, keeping the owner, creation time and bookkeeping of [previous]. */
internal fun Store.putEvent(userId: String, body: Json, previous: Map<String, Any?>?, notify: Boolean): Json {
    val owner = previous?.get("_owner") as String? ?: userId
    val calendarId = uuid(body["calendarId"] as String?) ?: pribedorCalendarOf(owner)["calendarId"]
    calendars[calendarId]?.takeIf { it["_owner"] == owner } ?: throw HttpError(400, "not one of the owner's calendars")
    previous?.forEach { (key, value) -> if (key.startsWith("_") || key == "createdAt") body[key] = value }
    body["calendarId"] = calendarId
    body["_owner"] = owner
    body["organiserUserId"] = owner
    body["generated"] = false
    body.putIfAbsent("createdAt", now())
    body["updatedAt"] = now()
    body["_series"] = body["recurringRule"] != null
    @Suppress("UNCHECKED_CAST")
    val responses = ((body["_responses"] as Map<String, Any?>?)?.toMutableMap() ?: mutableMapOf()).also { body["_responses"] = it }
    body["userResponseStatus"]?.let { responses[userId] = it }
    if (previous == null && body["shared"] == true) partnerOf(owner)?.let { responses.putIfAbsent(it, "PENDING") }
    val id = body["calendarEventId"] as String
    events[id] = body
    if (notify && calendars[calendarId]?.get("source") == "PRIBEDOR" && body["visibility"] != "PRIVATE") {
        notifyPartner(userId, "added \"${body["name"]}\" to the calendar", "calendarEventId" to id)
    }
    return body
}

/** Applies an edit of the occurrence at [at] to the whole series, moving it by the same amount. */
private fun Store.updateSeries(series: Json, body: Json, at: Instant): Json {
    val shift = Duration.between(at, time(body, "startTime")!!.toInstant())
    val zone = zoneOf(body)
    val start = time(series, "startTime")!!.toInstant().plus(shift)
    body["startTime"] = OffsetDateTime.ofInstant(start, zone).toString()
    body["endTime"] = OffsetDateTime.ofInstant(start.plus(length(body)), zone).toString()
    body["calendarEventId"] = series["calendarEventId"]
    body.remove("recurringCalendarEventId")
    if (body["recurringRule"] == null) body["recurringRule"] = series["recurringRule"]
    // Skipped dates no longer line up once the series moves.
    if (!shift.isZero) series["_exdates"] = mutableListOf<Any?>()
    return putEvent(series["_owner"] as String, body, series, notify = false)
}

/** Ends [series] at [until] (inclusive); a series ended before it starts is removed. */
internal fun Store.endSeries(series: Json, until: Instant) {
    if (until.isBefore(time(series, "startTime")!!.toInstant())) {
        events.remove(series["calendarEventId"])
        return
    }
    val rule = ruleOf(series["recurringRule"] as String)
    rule.until = DateTime(TimeZone.getTimeZone("UTC"), until.toEpochMilli())
    series["recurringRule"] = rule.toString()
    series["updatedAt"] = now()
}

/** Leaves the occurrence at [at] out of [series]. */
internal fun Store.skip(series: Json, at: Instant) {
    series["_exdates"] = (series["_exdates"] as List<*>? ?: emptyList<Any?>()) + at.toString()
    series["updatedAt"] = now()
}

/** Removes an event, or a series with the dates split off from it. */
internal fun Store.deleteSeries(id: String) {
    events.remove(id)
    events.values.removeIf { it["recurringCalendarEventId"] == id }
}

internal fun Store.respond(event: Json, userId: String, answer: String) {
    if (eventView(event, userId) == null) throw HttpError(404, "no such event")
    val status = when (answer.uppercase()) {
        "ACCEPT" -> "CONFIRMED"
        "DECLINE" -> "DECLINED"
        else -> throw HttpError(400, "answer is ACCEPT or DECLINE")
    }
    @Suppress("UNCHECKED_CAST")
    (event.getOrPut("_responses") { mutableMapOf<String, Any?>() } as Json)[userId] = status
    (event["eventAttendees"] as List<*>?)?.forEach { attendee ->
        attendee as Json
        if (attendee["userId"] == userId || attendee["emailAddress"] == user(userId)["email"]) attendee["userResponseStatus"] = status
    }
    event["updatedAt"] = now()
    changed(userId, "CALENDAR")
}

/**
 * Key dates: events marked as such (a series by its next date) and the couple's special dates,
 * each on its next yearly date.
 */
internal fun Store.keyDates(viewer: String): List<Json> {
    val now = Instant.now()
    val marked = events.values.filter { it["keyDate"] == true }.mapNotNull { event ->
        if (event["_series"] == true) occurrences(event, now, now.plus(Duration.ofDays(2 * 366))).firstOrNull() else event
    }.mapNotNull { eventView(it, viewer) }
    val calendarId = pribedorCalendarOf(viewer)["calendarId"]
    val special = (coupleOf(viewer)?.get("specialDates") as List<*>? ?: emptyList<Any?>()).map { date ->
        date as Json
        val day = LocalDate.parse(date["eventDate"] as String)
        val today = LocalDate.now(ZoneOffset.UTC)
        var next = day.withYear(today.year)
        if (next.isBefore(today)) next = next.plusYears(1)
        val start = next.atStartOfDay().atOffset(ZoneOffset.UTC)
        mutableMapOf<String, Any?>(
            "calendarId" to calendarId, "name" to date["name"], "eventType" to date["eventType"],
            "startTime" to start.toString(), "endTime" to start.plusDays(1).toString(), "visibility" to "PUBLIC",
            "allDay" to true, "eventAttendees" to emptyList<Any?>(), "shared" to true, "dateEvent" to false,
            "countdown" to date["countdown"], "keyDate" to true, "attachmentUploadIds" to emptyList<Any?>(),
            "calendarEventId" to date["specialDateId"], "ownerType" to "USER_PRIBEDOR", "createdAt" to date["createdAt"],
            "updatedAt" to date["updatedAt"], "generated" to true, "attachments" to emptyList<Any?>(),
            "specialDateId" to date["specialDateId"], "imageUrl" to date["imageUrl"],
        )
    }
    return (marked + special).sortedBy { time(it, "startTime") }
}

/**
 * The date planner: one slot per period of the couple's date rhythm (a planned date fills it,
 * otherwise it is open), plus birthdays and the anniversary in the range.
 */
internal fun Store.datePlanner(viewer: String, from: Instant, to: Instant): Json {
    val user = user(viewer)
    val rule = user["dateFrequencyRule"] as String? ?: "FREQ=WEEKLY"
    val dates = eventsBetween(viewer, from, to).filter { it["dateEvent"] == true }
    val zone = runCatching { ZoneId.of(user["timezone"] as String) }.getOrDefault(ZoneOffset.UTC)
    val periods = ruleOf(rule).iterator(from.atZone(zone).toLocalDate().atStartOfDay(zone).toInstant().toEpochMilli(), TimeZone.getTimeZone(zone))
    val slots = mutableListOf<Json>()
    var start = if (periods.hasNext()) Instant.ofEpochMilli(periods.nextMillis()) else to.plusSeconds(1)
    var count = 0
    while (!start.isAfter(to) && count++ < MaxOccurrences && periods.hasNext()) {
        val end = Instant.ofEpochMilli(periods.nextMillis())
        val planned = dates.filter { time(it, "startTime")!!.toInstant().let { at -> !at.isBefore(start) && at.isBefore(end) } }
        fun slot(at: Instant, event: Json?) = mutableMapOf<String, Any?>(
            "startTime" to OffsetDateTime.ofInstant(at, zone).toString(), "type" to "DATE_NIGHT",
            "durationMins" to (event?.let { length(it).toMinutes().toInt() } ?: 120),
            "startDate" to at.atZone(zone).toLocalDate().toString(),
            "endDate" to (if (event == null) end.atZone(zone).toLocalDate().minusDays(1).toString() else null),
            "calendarEvent" to event,
        )
        slots += if (planned.isEmpty()) listOf(slot(start, null)) else planned.map { slot(time(it, "startTime")!!.toInstant(), it) }
        start = end
    }
    val partner = partnerOf(viewer)
    val yearly = listOfNotNull(
        (user["dateOfBirth"] as String?)?.let { "MY_BIRTHDAY" to it },
        partner?.let { users[it]?.get("dateOfBirth") as String? }?.let { "PARTNERS_BIRTHDAY" to it },
    ) + (coupleOf(viewer)?.get("specialDates") as List<*>? ?: emptyList<Any?>())
        .map { it as Json }.filter { it["eventType"] == "ANNIVERSARY" }.map { "ANNIVERSARY" to it["eventDate"] as String }
    yearly.forEach { (type, date) ->
        val day = LocalDate.parse(date)
        (from.atZone(zone).year..to.atZone(zone).year).map { day.withYear(it) }
            .filter { val at = it.atStartOfDay(zone).toInstant(); !at.isBefore(from) && !at.isAfter(to) }
            .forEach { slots += mutableMapOf<String, Any?>("startTime" to it.atStartOfDay(zone).toOffsetDateTime().toString(), "type" to type, "durationMins" to 1440, "startDate" to it.toString()) }
    }
    val allDates = events.values.filter { it["dateEvent"] == true }.mapNotNull { eventView(it, viewer) }
    val rhythm = Regex("FREQ=(\\w+)").find(rule)?.groupValues?.get(1)?.lowercase()?.removeSuffix("ly")?.replace("dai", "day") ?: "week"
    val interval = Regex("INTERVAL=(\\d+)").find(rule)?.groupValues?.get(1)?.toInt() ?: 1
    return mutableMapOf(
        "slots" to slots.sortedBy { time(it, "startTime") },
        "upcomingDatesCount" to allDates.count { time(it, "startTime")!!.toInstant().isAfter(Instant.now()) },
        "totalDatesCount" to allDates.size,
        "title" to "Date planner",
        "description" to if (interval == 1) "A date every $rhythm" else "A date every $interval ${rhythm}s",
        "dateFrequencyRule" to rule,
        "imageUrl" to user["_datePlannerImageUrl"],
    )
}
