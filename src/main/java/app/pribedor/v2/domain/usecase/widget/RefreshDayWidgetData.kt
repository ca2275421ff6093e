/*
 * Loads the day widget data and writes the user's and partner's timezones into widget state when
 * they resolve. It then stores the calendar day and redraws all widgets. Every dependency flow is
 * read once with firstOrNull, and Unit is always emitted at the end.
 */
package app.pribedor.v2.domain.usecase.widget

import app.pribedor.v2.data.local.widget.WidgetManager
import app.pribedor.v2.data.local.widget.WidgetStateDao
import app.pribedor.v2.domain.usecase.ReturnUseCase
import app.pribedor.v2.domain.usecase.timezone.GetTimezoneLocation
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

class RefreshDayWidgetData @Inject constructor(
    private val getDayWidgetData: GetDayWidgetData,
    private val subscribeUserChanges: SubscribeUserChanges,
    private val getTimezoneLocationData: GetTimezoneLocation,
    private val widgetStateDao: WidgetStateDao,
    private val widgetManager: WidgetManager
) : ReturnUseCase<Unit, Unit>() {
    override suspend fun execute(params: Unit): Flow<Unit> = flow {
        // This is a plain let, not ?.let, so the block still runs when the flow is empty and it is
        // null.
        getDayWidgetData(Unit).firstOrNull().let {
            val user = subscribeUserChanges(Unit).firstOrNull()

            // With no user, both timezone writes are skipped, but the day is still stored.
            user?.let {
                // Inside this block it is the user, which shadows the day data.
                getTimezoneLocationData(GetTimezoneLocation.Params(it.timezone)).firstOrNull()?.let { timezone ->
                    widgetStateDao.updateUserTimezone(timezone)
                }

                // Without a partner, the partner timezone is not written here.
                if (it.partner != null) {
                    getTimezoneLocationData(GetTimezoneLocation.Params(it.partner.timezone)).firstOrNull()?.let { timezone ->
                        widgetStateDao.updatePartnerTimezone(timezone)
                    }
                }
            }

            // Here it is the day data again, since this line is outside user?.let.
            widgetStateDao.updateWidgetCalendarDay(it)
            // Widgets are redrawn only after all the state writes above, so they show the new
            // timezones and day.
            widgetManager.updateAllWidgets()
        }

        emit(Unit)
    }
}
