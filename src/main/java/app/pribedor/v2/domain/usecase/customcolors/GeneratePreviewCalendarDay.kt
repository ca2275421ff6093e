package app.pribedor.v2.domain.usecase.customcolors

import app.pribedor.R
import app.pribedor.network.api.model.CalendarEventType
import app.pribedor.network.api.model.CalendarEventUserResponseStatus
import app.pribedor.network.api.model.CalendarEventVisibility
import app.pribedor.network.api.model.CalendarOwnerType
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.v2.data.local.app.AppResources
import app.pribedor.v2.data.model.calendar.CalendarDay
import app.pribedor.v2.data.model.filters.FilterType
import app.pribedor.v2.data.model.user.partnerName
import app.pribedor.v2.data.repository.user.UserRepository
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.calevent.GenerateCalendarDay
import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GeneratePreviewCalendarDay @Inject constructor(
    private val userRepository: UserRepository,
    private val appResources: AppResources,
    private val generateCalendarDay: GenerateCalendarDay,
) : ReturnUseCase<Unit, CalendarDay>() {

    override suspend fun execute(params: Unit): Flow<CalendarDay> = flow {
        // When userRepository.user() returns null, the flow completes without emitting, so
        // collectors get no day at all.
        val user = userRepository.user() ?: return@flow
        val partnerName = user.partnerName()
        // The offset is read once, so all six start and end times share the same zone offset as
        // the current moment.
        val offset = OffsetDateTime.now().offset
        // Slots are 00:00–00:30 for the private user event, 00:30–01:00 for the shared date event
        // and 01:00–01:30 for the partner event, so none of them overlap.
        val events = listOf(
            event(
                name = appResources.getString(R.string.my_plans),
                ownerType = CalendarOwnerType.USER,
                shared = false,
                dateEvent = false,
                startTime = LocalDate.now().atTime(0, 0, 0).atOffset(offset),
                endTime = LocalDate.now().atTime(0, 30, 0).atOffset(offset),
            ),
            event(
                name = appResources.getString(R.string.date_night_title),
                ownerType = CalendarOwnerType.USER_PRIBEDOR,
                shared = true,
                dateEvent = true,
                startTime = LocalDate.now().atTime(0, 30, 0).atOffset(offset),
                endTime = LocalDate.now().atTime(1, 0, 0).atOffset(offset),
            ),
            event(
                name = if (partnerName != null) {
                    // The partner's name is used only when partnerName() returns non-null;
                    // otherwise the title falls back to a generic string without a name.
                    appResources.getString(R.string.partners_plans, partnerName)
                } else {
                    appResources.getString(R.string.their_plans)
                },
                ownerType = CalendarOwnerType.PARTNER,
                shared = false,
                dateEvent = false,
                startTime = LocalDate.now().atTime(1, 0, 0).atOffset(offset),
                endTime = LocalDate.now().atTime(1, 30, 0).atOffset(offset),
            ),
        )

        // Me, Shared and Partner are each set to true, and the date passed is today, the same day
        // the events were placed on.
        val calendarDay = generateCalendarDay(
            GenerateCalendarDay.Params(
                date = LocalDate.now(),
                events = events,
                todos = emptyList(),
                categories = emptyMap(),
                filter = mapOf(
                    FilterType.Me to true,
                    FilterType.Shared to true,
                    FilterType.Partner to true,
                ),
                user = user,
            ),
        )

        emit(calendarDay)
    }

    /**
     * Only the title, owner type, shared flag, date flag and times vary between calls. Every other
     * field is fixed, and each call gets two fresh random UUIDs and creation/update stamps of now.
     * The arguments are positional, so reordering UserCalendarEvent's constructor parameters would
     * silently shift values between fields of the same type.
     */
    fun event(
        name: String,
        ownerType: CalendarOwnerType,
        shared: Boolean,
        dateEvent: Boolean,
        startTime: OffsetDateTime,
        endTime: OffsetDateTime,
    ): UserCalendarEvent {
        return UserCalendarEvent(
            UUID.randomUUID(),
            name,
            CalendarEventType.GENERIC,
            startTime,
            endTime,
            CalendarEventVisibility.INHERIT,
            false,
            emptyList(),
            shared,
            dateEvent,
            false,
            false,
            emptyList(),
            UUID.randomUUID(),
            ownerType,
            OffsetDateTime.now(),
            OffsetDateTime.now(),
            false,
            emptyList(),
            null,
            null,
            null,
            null,
            CalendarEventUserResponseStatus.CONFIRMED,
            null,
            null,
            null,
            null,
            null,
            null,
            CalendarEventUserResponseStatus.TENTATIVELY_CONFIRMED,
            null,
            null,
            null,
            emptyList(),
            null,
            null,
            null,
            false,
            false,
        )
    }
}
