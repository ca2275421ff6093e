package app.pribedor.v2.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.graphics.toArgb
import androidx.core.net.toUri

import app.pribedor.network.api.model.CalendarEventType
import app.pribedor.network.api.model.EntityType
import app.pribedor.network.api.model.GeoLocation
import app.pribedor.network.api.model.NavigationButtonType
import app.pribedor.network.api.model.ScreenId
import app.pribedor.network.api.model.UserTodoAssignee
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.presentation.calendar.CalendarEventHelpers
import app.pribedor.v2.presentation.calendar.CalendarView
import app.pribedor.v2.presentation.ext.nearestHour
import app.pribedor.v2.presentation.ext.toOffsetDateTime
import app.pribedor.v2.presentation.todos.TodoHelpers

import com.google.android.play.core.review.ReviewManagerFactory
import com.ramcosta.composedestinations.generated.destinations.CalendarConnectionsSettingsRootDestination
import com.ramcosta.composedestinations.generated.destinations.CalendarRootDestination
import com.ramcosta.composedestinations.generated.destinations.ChatScreenRootDestination
import com.ramcosta.composedestinations.generated.destinations.CustomColorsRootDestination
import com.ramcosta.composedestinations.generated.destinations.DatePlannerRootDestination
import com.ramcosta.composedestinations.generated.destinations.HomePhotoUploaderRootDestination
import com.ramcosta.composedestinations.generated.destinations.HomescreenRootDestination
import com.ramcosta.composedestinations.generated.destinations.InvitePartnerRootDestination
import com.ramcosta.composedestinations.generated.destinations.KeyDatesRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateCalendarEventRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateMyProfileRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateTodoEntryRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateTodoListRootDestination
import com.ramcosta.composedestinations.generated.destinations.MyProfileRootDestination
import com.ramcosta.composedestinations.generated.destinations.SubscribedCalendarRootDestination
import com.ramcosta.composedestinations.generated.destinations.SubscriptionRootDestination
import com.ramcosta.composedestinations.generated.destinations.TodoDetailRootDestination
import com.ramcosta.composedestinations.generated.destinations.TodoListsRootDestination
import com.ramcosta.composedestinations.generated.destinations.TodosRootDestination
import com.ramcosta.composedestinations.generated.destinations.WebViewRootDestination
import com.ramcosta.composedestinations.generated.destinations.WishlistItemDetailsRootDestination
import com.ramcosta.composedestinations.generated.destinations.WishlistItemsRootDestination
import com.ramcosta.composedestinations.generated.destinations.WishlistsRootDestination
import com.ramcosta.composedestinations.generated.destinations.WorkHoursRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.util.UUID

import timber.log.Timber

/**
 * A stateless singleton with no fields, so any screen can call its functions in any order without
 * setup.
 */
object UniversalNavigator {

    /**
     * Tries a Chrome custom tab first and, if launching it throws, opens the same url in the
     * in-app web view. Because a fallback is always supplied here, the raw ACTION_VIEW path in
     * `openChromeTab` is never reached from this function.
     */
    fun openUrl(
        context: Context,
        navigator: DestinationsNavigator,
        url: String
    ) {
        openChromeTab(context, url, fallback = {
            navigator.navigateSafely(WebViewRootDestination(url))
        })
    }

    /**
     * `fallback` is optional. When it is null, a failed launch ends in a plain ACTION_VIEW intent,
     * and that intent is fired only if the context is an Activity.
     */
    fun openChromeTab(
        context: Context,
        url: String,
        fallback: (() -> Unit)? = null
    ) {
        // The safe cast yields null for a non-Activity context such as the application context. In
        // that case the last-resort intent is skipped and the failure is only logged.
        val activity = context as? Activity
        // The toolbar is tinted with the theme's primary color, converted to an ARGB int, and the
        // page title is shown.
        val tabsIntent = CustomTabsIntent.Builder()
            .setShowTitle(true)
            .setInstantAppsEnabled(true)
            .setToolbarColor(pribedorColors.primary.toArgb())
            .build()

        // `runCatching` wraps both steps, so a missing Chrome install
        // (`ActivityNotFoundException`) or a malformed URI is caught here rather than crashing.
        runCatching {
            // Pinning the package means other custom-tab browsers are never used. Devices without
            // Chrome always take the failure branch below.
            tabsIntent.intent.setPackage("com.android.chrome")
            tabsIntent.launchUrl(context, url.toUri())
        }.onFailure {
            Timber.tag("openChromeTab").e(it)
            // `invoke()` returns Unit, which is non-null, so the elvis branch runs only when no
            // fallback was passed at all. A fallback and the browser intent never both run.
            fallback?.invoke()
                ?: activity?.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
        }
    }

    /**
     * Dispatches a navigation button. Each type reads only the arguments it needs and ignores the
     * rest, and a missing required argument makes the call a silent no-op instead of an error.
     */
    fun navigate(
        activity: Activity,
        navigator: DestinationsNavigator,
        type: NavigationButtonType,
        entityType: EntityType? = null,
        entityId: UUID? = null,
        screenId: ScreenId? = null,
        eventDate: LocalDate? = null,
        url: String? = null
    ) {
        when (type) {
            // Both `entityId` and `entityType` must be non-null; if either is missing, nothing
            // happens.
            NavigationButtonType.NAVIGATE_TO_ENTITY -> entityId?.let { uuid ->
                entityType?.let {
                    handleNavigateToEntity(
                        navigator,
                        entityType = it,
                        entityId = uuid,
                        eventDate = eventDate
                    )
                }
            }

            NavigationButtonType.NAVIGATE_TO_SCREEN -> screenId?.let {
                handleNavigateToScreen(
                    navigator,
                    it,
                    eventDate = eventDate
                )
            }


            // The permission request is not handled here, so this type does nothing when routed
            // through this function.
            NavigationButtonType.REQUEST_NOTIFICATIONS_PERMISSION -> {}

            NavigationButtonType.REVIEW_PRIBEDOR -> navigateToReviewApp(activity)
            // The branches that evaluate to null perform no action for these button types.
            NavigationButtonType.REVIEW_DATE_IDEA -> null
            NavigationButtonType.REDEEM_PROMOTION -> null
            // A plain ACTION_VIEW with no custom tab and no fallback. If no app can handle the
            // url, the `ActivityNotFoundException` from `startActivity` propagates to the caller.
            NavigationButtonType.OPEN_BROWSER -> url?.let { activity.navigateToUrlInBrowser(it) }
            // Uses the Chrome-tab-then-web-view path, so this button type always ends on some
            // screen.
            NavigationButtonType.OPEN_WEB_VIEW -> url?.let {
                openUrl(
                    activity,
                    navigator,
                    it
                )
            }

            NavigationButtonType.RESPOND_EVENT -> null
        }
    }


    /**
     * Maps an entity type to its detail or list destination by id. `eventDate` is read only by the
     * calendar branch, and the types returning null do nothing.
     */
    private fun handleNavigateToEntity(
        navigator: DestinationsNavigator,
        entityType: EntityType,
        entityId: UUID,
        eventDate: LocalDate?
    ) {
        when (entityType) {
            EntityType.TODO_LIST -> navigator.navigateSafely(TodosRootDestination(entityId))
            EntityType.DATE_IDEA_CATEGORY -> null
            EntityType.DATE_MEMORY_EDIT -> null

            // A calendar event opens the Day view of `eventDate`, or of today if it is null. The
            // event id itself is not used.
            EntityType.CALENDAR_EVENT -> navigator.navigateSafely(
                CalendarRootDestination(
                    eventDate ?: LocalDate.now(),
                    CalendarView.Day
                )
            )
            EntityType.DATE_IDEA -> null
            EntityType.TODO -> navigator.navigateSafely(TodoDetailRootDestination(entityId))
            EntityType.WISHLIST -> navigator.navigateSafely(WishlistItemsRootDestination(entityId))
            EntityType.WISHLIST_ITEM -> navigator.navigateSafely(WishlistItemDetailsRootDestination(entityId))
            EntityType.AGENTIC_CHAT -> null
        }
    }

    /**
     * Maps a screen id to a destination. Only the plan-date, shared-event and calendar day/month
     * branches read `eventDate`; the rest ignore it, and the branches evaluating to {} or null do
     * nothing.
     */
    private fun handleNavigateToScreen(
        navigator: DestinationsNavigator,
        screenId: ScreenId,
        eventDate: LocalDate?
    ) {
        when (screenId) {
            ScreenId.PLAN_DATE -> {
                // The default start is 18:00. With no `eventDate`, calling at 19:30 plans tomorrow
                // 18:00–20:00, while calling at 17:59 plans today 18:00–20:00. The hour test and
                // `LocalDate.now()` both use the system default zone.
                val hourOfDayToStartDateDefault = LocalTime.of(18, 0, 0)
                // Past the default start hour, the date is planned for tomorrow
                val eventDate = eventDate
                    ?: if (OffsetDateTime.now().hour >= hourOfDayToStartDateDefault.hour) LocalDate.now()
                        .plusDays(1) else LocalDate.now()
                // The prefilled event is flagged as a date event and spans two hours from the
                // computed start.
                navigator.navigateSafely(
                    MutateCalendarEventRootDestination
                        (
                        newEvent = CalendarEventHelpers.emptyEvent()
                            .copy(
                                dateEvent = true,
                                startTime = LocalDateTime.of(eventDate, hourOfDayToStartDateDefault)
                                    .toOffsetDateTime(),
                                endTime = LocalDateTime.of(eventDate, hourOfDayToStartDateDefault)
                                    .plusHours(2)
                                    .toOffsetDateTime()
                            )
                    )
                )
            }

            ScreenId.YOUR_YEAR_WRAPPED -> {}
            ScreenId.TODOS -> navigator.navigateSafely(TodosRootDestination(null))
            ScreenId.UPLOAD_HOME_PHOTO -> navigator.navigateSafely(HomePhotoUploaderRootDestination)
            // Both the anniversary setting and key dates open the same key-dates screen with
            // default arguments.
            ScreenId.SETTINGS_ANNIVERSARY -> navigator.navigateSafely(KeyDatesRootDestination())
            ScreenId.KEY_DATES -> navigator.navigateSafely(KeyDatesRootDestination())
            ScreenId.PRIBEDOR_LABS -> null
            ScreenId.REFERRALS -> {}
            ScreenId.WISHLIST -> navigator.navigateSafely(WishlistsRootDestination)
            ScreenId.HINTS -> {}
            ScreenId.PARTNERS_HINTS -> {}
            ScreenId.ONBOARDING_SELECT_SIGN_IN_METHOD -> null
            // Computes the same 18:00 start and two-hour span as PLAN_DATE. It does not set
            // `dateEvent`, so that field keeps whatever `emptyEvent()` holds.
            ScreenId.PLAN_SHARED_EVENT -> {
                val hourOfDayToStartDateDefault = LocalTime.of(18, 0, 0)
                val eventDate = eventDate
                    ?: if (OffsetDateTime.now().hour >= hourOfDayToStartDateDefault.hour) LocalDate.now()
                        .plusDays(1) else LocalDate.now()

                navigator.navigateSafely(
                    MutateCalendarEventRootDestination
                        (
                        newEvent = CalendarEventHelpers.emptyEvent()
                            .copy(
                                startTime = LocalDateTime.of(eventDate, hourOfDayToStartDateDefault)
                                    .toOffsetDateTime(),
                                endTime = LocalDateTime.of(eventDate, hourOfDayToStartDateDefault)
                                    .plusHours(2)
                                    .toOffsetDateTime()
                            )
                    )
                )
            }

            ScreenId.INVITE_PARTNER -> navigator.navigateSafely(InvitePartnerRootDestination())
            ScreenId.HOME -> navigator.navigateSafely(HomescreenRootDestination)
            // The plain calendar screen always opens on today in Day view and ignores `eventDate`.
            // Only the explicit day and month variants below honor it.
            ScreenId.CALENDAR -> navigator.navigateSafely(
                CalendarRootDestination(LocalDate.now(), CalendarView.Day)
            )

            ScreenId.CALENDAR_DAY_VIEW -> navigator.navigateSafely(
                CalendarRootDestination(eventDate ?: LocalDate.now(), CalendarView.Day)
            )

            ScreenId.CALENDAR_MONTH_VIEW -> navigator.navigateSafely(
                CalendarRootDestination(eventDate ?: LocalDate.now(), CalendarView.Month)
            )

            ScreenId.CALENDAR_SCHEDULE_VIEW -> {}
            ScreenId.DATE_IDEAS -> null
            ScreenId.SUBSCRIBE -> navigator.navigateSafely(SubscriptionRootDestination)
            ScreenId.CREATE_TODO_LIST -> navigator.navigateSafely(MutateTodoListRootDestination(null, null))
            ScreenId.TODO_LISTS -> navigator.navigateSafely(TodoListsRootDestination)
            // These two destinations go through `navigator.navigate` directly rather than
            // `navigateSafely`.
            ScreenId.SETTINGS_DATE_PLANNER -> navigator.navigate(DatePlannerRootDestination)
            ScreenId.DATE_PLANNER -> navigator.navigate(DatePlannerRootDestination)
            ScreenId.CREATE_TODO -> navigateToNewTodo(navigator, false)
            ScreenId.CHAT -> navigator.navigateSafely(ChatScreenRootDestination())
            ScreenId.SETTINGS_ADD_SUBSCRIBED_CALENDAR -> navigator.navigateSafely(
                SubscribedCalendarRootDestination
            )

            ScreenId.CUSTOM_COLORS -> navigator.navigateSafely(CustomColorsRootDestination())
            ScreenId.SETTINGS_UPLOAD_PROFILE_PHOTO -> navigator.navigateSafely(MyProfileRootDestination)
            ScreenId.SETTINGS_WORK_HOURS -> navigator.navigateSafely(WorkHoursRootDestination)
            ScreenId.SETTINGS_CALENDAR_SYNC -> navigator.navigateSafely(
                CalendarConnectionsSettingsRootDestination
            )

            ScreenId.SETTINGS_BIRTHDAY -> navigator.navigateSafely(MutateMyProfileRootDestination)
        }
    }

    /**
     * Does nothing unless the context is an Activity. The review request is asynchronous; if the
     * request fails, or launching the flow fails, the user is sent to the store listing instead.
     */
    fun navigateToNativeReviewApp(context: Context) {
        if (context is Activity) {
            val manager = ReviewManagerFactory.create(context)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // We got the ReviewInfo object
                    val reviewInfo = task.result
                    // The launch uses the `ReviewInfo` returned by the request, so it can only
                    // start after the request completes successfully.
                    val flow = manager.launchReviewFlow(context, reviewInfo)
                    flow.addOnSuccessListener {
                        // Success only means the flow ended. It does not tell whether a dialog
                        // appeared or a review was left, so success cannot trigger any follow-up.
                        Timber.d("Completed logging review \uD83C\uDFC1")
                        // The flow has finished. The API does not indicate whether the user
                        // reviewed or not, or even whether the review dialog was shown.
                    }.addOnFailureListener { e ->
                        Timber.d("Failure logging review ${e.message} \uD83D\uDCA5")
                        // Something went wrong fire the intent to review from external source
                        context.navigateToPlayStoreReview()
                    }
                } else {
                    // There was some problem, log or handle the error code.
                    Timber.d("Error requesting review flow: ${task.exception?.message}")
                    // Something went wrong fire the intent to review from external source
                    context.navigateToPlayStoreReview()
                }
            }
        }
    }

    /**
     * Skips the in-app review flow and always opens the store listing.
     */
    fun navigateToReviewApp(activity: Activity) {
        activity.navigateToPlayStoreReview()
    }

    // Builds a store intent for this app's listing, e.g. "<url>?id=<packageName>"
    private fun Activity.rateIntentForUrl(url: String): Intent {
        val intent = Intent(
            Intent.ACTION_VIEW,
            String.format("%s?id=%s", url, packageName).toUri()
        )
        // NO_HISTORY keeps the store page out of the back stack once the user leaves it.
        // MULTIPLE_TASK together with NEW_DOCUMENT opens the page as a separate document task,
        // apart from the app's own task.
        val flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
            Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
            Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        intent.addFlags(flags)
        return intent
    }

    /**
     * The market scheme is tried first so the store app can handle it. Only an
     * `ActivityNotFoundException` switches to the web listing, and a failure of that second launch
     * is not caught.
     */
    private fun Activity.navigateToPlayStoreReview() {
        try {
            startActivity(rateIntentForUrl("market://details"))
        } catch (e: ActivityNotFoundException) {
            startActivity(rateIntentForUrl("https://play.google.com/store/apps/details"))
        }
    }

    /**
     * No fallback: if nothing handles the url, the exception reaches the caller of `navigate`.
     */
    private fun Activity.navigateToUrlInBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, url.toUri())
        startActivity(intent)
    }

    /**
     * Precise coordinates are preferred, with `location` as the label query. A text-only location
     * searches from 0,0, and when both are null the call only logs a warning and returns.
     */
    fun navigateToMaps(context: Context, location: String?, geoLocation: GeoLocation?) {
        try {
            val uri = when {
                geoLocation != null -> "geo:${geoLocation.lat},${geoLocation.lon}?q=${Uri.encode(location)}".toUri()
                location != null -> "geo:0,0?q=${Uri.encode(location)}".toUri()
                else -> {
                    Timber.tag("navigateToMaps").w("No location or geoLocation provided")
                    return
                }
            }
            val mapIntent = Intent(Intent.ACTION_VIEW, uri)
            // The intent is first pinned to the Maps package, and it is launched as pinned only if
            // that app resolves it.
            mapIntent.setPackage("com.google.android.apps.maps")
            // `resolveActivity` returns null when the pinned app cannot handle the intent. In that
            // case the same geo URI is sent unpinned, so any installed maps app can open it.
            if (mapIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(mapIntent)
            } else {
                // No Maps app installed — let any app handle the geo URI
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        } catch (e: Exception) {
            Timber.tag("navigateToMaps").e(e)
        }
    }

    /**
     * The event type defaults to GENERIC when null. `LocalTime.now()` is read separately for start
     * and end, so the two times come from two clock reads. The destination's first argument is
     * passed as null.
     */
    fun navigateToNewEvent(
        navigator: DestinationsNavigator,
        currentDay: LocalDate,
        eventType: CalendarEventType? = null,
        dateEvent: Boolean = false,
        keyDate: Boolean = false
    ) {
        // keyDate sets the event's keyDate. Start is the current time on currentDay passed through
        // nearestHour, and the end is two hours after that.
        navigator.navigate(
            MutateCalendarEventRootDestination(
                null,
                newEvent = CalendarEventHelpers.emptyEvent()
                    .copy(
                        eventType = eventType ?: CalendarEventType.GENERIC,
                        dateEvent = dateEvent,
                        keyDate = keyDate,
                        startTime = LocalDateTime.of(currentDay, LocalTime.now())
                            .nearestHour()
                            .toOffsetDateTime(),
                        endTime = LocalDateTime.of(currentDay, LocalTime.now())
                            .nearestHour()
                            .plusHours(2)
                            .toOffsetDateTime()
                    ),
            )
        )
    }

    fun navigateToNewTodo(
        navigator: DestinationsNavigator,
        navigatedFromQuickAdd: Boolean,
        name: String? = null,
        assignee: UserTodoAssignee? = null
    ) {
        navigator.navigate(
            MutateTodoEntryRootDestination(
                navigatedFromQuickAdd,
                newTodo = TodoHelpers.emptyTodo(name, assignee)
            )
        )
    }
}
