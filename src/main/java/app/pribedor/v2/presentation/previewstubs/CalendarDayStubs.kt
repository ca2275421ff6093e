/*
 * Builds two fixed calendar-day layouts, one for the Me filter and one for the Partner filter,
 * that previews can render without a data source. Each layout is a CalendarDayGroup with one
 * section, which holds one column of four event items. Every item wraps a copy of
 * CalendarEventStubs.soulBar and then replaces its layout fields xPosition, yPosition, width and
 * height through copy. Because every event comes from soulBar, each item's date is the local date
 * of soulBar's start, and both groups follow whatever soulBar holds when it is first read. The
 * lists are mutable and live in a singleton, so a change made by one reader is seen by every later
 * reader.
 */
package app.pribedor.v2.presentation.previewstubs

import app.pribedor.network.api.model.CalendarOwnerType
import app.pribedor.v2.data.model.calendar.CalendarDayColumn
import app.pribedor.v2.data.model.calendar.CalendarDayGroup
import app.pribedor.v2.data.model.calendar.CalendarDayItem
import app.pribedor.v2.data.model.calendar.CalendarDaySection
import app.pribedor.v2.data.model.filters.FilterType

/**
 * Kotlin initializes this object on its first access. Building either group reads
 * CalendarEventStubs.soulBar, so that object is initialized first if it has not been already. Both
 * groups are built once and then reused. The dates and ids they carry stay fixed for the rest of
 * the process but change between runs, because soulBar's start comes from the clock and its id is
 * random. Each item is made with CalendarDayItem.event and then copied, so any field the copy does
 * not name keeps the value event gave it.
 */
internal object CalendarDayStubs {
    /**
     * A single Me column. The first item sets no position, so it stays at CalendarDayItem.event's
     * 0.0 start and fills the full width. The other three share
     * one row at 0.5, side by side: widths 0.25 + 0.25 + 0.5 cover 0.0 to 1.0 with no gap or
     * overlap. All four copy soulBar, so they carry the same calendarEventId and the same day, because
     * copy keeps the id.
     */
    val myEventDayGroup = CalendarDayGroup(
        sections = mutableListOf(
            CalendarDaySection(
                filterType = FilterType.Me,
                columns = mutableListOf(
                    CalendarDayColumn(
                        filterType = FilterType.Me,
                        items = mutableListOf(
                            CalendarDayItem.event(
                                event = CalendarEventStubs.soulBar.copy(keyDate = false),
                                null,
                                date = CalendarEventStubs.soulBar.startTime.toLocalDate(),
                            ).copy(
                                width = 1.0,
                                height = 0.05,
                            ),
                            CalendarDayItem.event(
                                event = CalendarEventStubs.soulBar.copy(keyDate = false),
                                null,
                                date = CalendarEventStubs.soulBar.startTime.toLocalDate(),
                            ).copy(
                                xPosition = 0.0,
                                yPosition = 0.5,
                                width = 0.25,
                                height = 0.05,
                            ),
                            CalendarDayItem.event(
                                event = CalendarEventStubs.soulBar.copy(keyDate = false),
                                null,
                                date = CalendarEventStubs.soulBar.startTime.toLocalDate(),
                            ).copy(
                                xPosition = 0.25,
                                yPosition = 0.5,
                                width = 0.25,
                                height = 0.05,
                            ),
                            CalendarDayItem.event(
                                event = CalendarEventStubs.soulBar.copy(keyDate = false),
                                null,
                                date = CalendarEventStubs.soulBar.startTime.toLocalDate(),
                            ).copy(
                                xPosition = 0.5,
                                yPosition = 0.5,
                                width = 0.5,
                                height = 0.05,
                            )
                        )
                    )
                )
            )
        )
    )

    /**
     * This has the same one-section, one-column shape as the Me group, but the section and column
     * use FilterType.Partner. Each event is a soulBar copy renamed to Partners event, with keyDate
     * false and ownerType PARTNER; the id stays soulBar's, so all four items share it. The first
     * item spans y 0.2 to 0.4 at width 1.0. The second spans x 0.0 to 0.5 and y 0.6 to 0.75, and
     * the third spans x 0.25 to 0.75 and y 0.6 to 0.65, so those two overlap on x 0.25 to 0.5. The
     * fourth starts at x 0.5 and y 0.8, and its sums 0.5 + 1.0 = 1.5 and 0.8 + 0.25 = 1.05 both
     * pass 1.0.
     */
    val partnersEventDayGroup = CalendarDayGroup(
        sections = mutableListOf(
            CalendarDaySection(
                filterType = FilterType.Partner,
                columns = mutableListOf(
                    CalendarDayColumn(
                        filterType = FilterType.Partner,
                        items = mutableListOf(
                            CalendarDayItem.event(
                                event = CalendarEventStubs.soulBar.copy(
                                    name = "Partners event",
                                    keyDate = false,
                                    ownerType = CalendarOwnerType.PARTNER,
                                ),
                                null,
                                date = CalendarEventStubs.soulBar.startTime.toLocalDate(),
                            ).copy(
                                yPosition = 0.2,
                                width = 1.0,
                                height = 0.2,
                            ),
                            CalendarDayItem.event(
                                event = CalendarEventStubs.soulBar.copy(
                                    name = "Partners event",
                                    keyDate = false,
                                    ownerType = CalendarOwnerType.PARTNER,
                                ),
                                null,
                                date = CalendarEventStubs.soulBar.startTime.toLocalDate(),
                            ).copy(
                                xPosition = 0.0,
                                yPosition = 0.6,
                                width = 0.5,
                                height = 0.15,
                            ),
                            CalendarDayItem.event(
                                event = CalendarEventStubs.soulBar.copy(
                                    name = "Partners event",
                                    keyDate = false,
                                    ownerType = CalendarOwnerType.PARTNER,
                                ),
                                null,
                                date = CalendarEventStubs.soulBar.startTime.toLocalDate(),
                            ).copy(
                                xPosition = 0.25,
                                yPosition = 0.6,
                                width = 0.5,
                                height = 0.05,
                            ),
                            CalendarDayItem.event(
                                event = CalendarEventStubs.soulBar.copy(
                                    name = "Partners event",
                                    keyDate = false,
                                    ownerType = CalendarOwnerType.PARTNER,
                                ),
                                null,
                                date = CalendarEventStubs.soulBar.startTime.toLocalDate(),
                            ).copy(
                                xPosition = 0.5,
                                yPosition = 0.8,
                                width = 1.0,
                                height = 0.25,
                            )
                        )
                    )
                )
            )
        )
    )
}
