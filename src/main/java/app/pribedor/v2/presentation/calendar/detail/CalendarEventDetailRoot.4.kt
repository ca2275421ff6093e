/*
 * Shows the detail screen for one calendar event. CalendarEventDetailScreen gets a keyed Hilt view
 * model, and CalendarEventDetailRoot turns that view model's flows into plain values for the
 * stateless page composables. CalendarEventDetailViewPage adds a top bar whose single action leads
 * to the edit destination, and CalendarEventDetailPage renders a column of read-only fields. Most
 * fields appear only when their data is present, and several appear only for events with a Pribedor
 * owner type. Delete, comment submission and comment visibility go back up as view model
 * callbacks, while attachment changes only update a local copy of the event held by the page.
 */
package app.pribedor.v2.presentation.calendar.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.pribedor.R
import app.pribedor.network.api.model.CalendarOwnerType
import app.pribedor.network.api.model.User
import app.pribedor.network.api.model.UserCalendar
import app.pribedor.network.api.model.UserCalendarEvent
import app.pribedor.network.api.model.UserCategory
import app.pribedor.network.api.model.UserComment
import app.pribedor.v2.app.theme.pribedorColors
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.grey
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.timezone.TimezoneLocationData
import app.pribedor.v2.data.model.user.partnerName
import app.pribedor.v2.presentation.calendar.component.CalendarEventScheduleEntry
import app.pribedor.v2.presentation.calendar.detail.component.EventImageDetailView
import app.pribedor.v2.presentation.components.CommentsSection
import app.pribedor.v2.presentation.components.PribedorReadOnlyField
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.PribedorMarkdownText
import app.pribedor.v2.presentation.components.PribedorTextButton
import app.pribedor.v2.presentation.components.attachment.AttachmentsView
import app.pribedor.v2.presentation.components.category.CategoryView
import app.pribedor.v2.presentation.ext.isPribedor
import app.pribedor.v2.presentation.ext.text
import app.pribedor.v2.presentation.ext.toSliderValue
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Collects each view model flow with collectAsStateWithLifecycle, so collection pauses while the
 * lifecycle is below STARTED, then passes the current values down. previewImage is read as a plain
 * property rather than collected. The delete and comment callbacks are bound method references, so
 * the page never holds the view model itself.
 */
@Composable
fun CalendarEventDetailRoot(
    vm: CalendarEventDetailViewViewModel,
    navigator: DestinationsNavigator,
    bottomNavNavigator: BottomNavigator,
    snackBarState: PribedorSnackbarState,
    user: User?,
) {
    val event = vm.event.collectAsStateWithLifecycle()
    val category = vm.workingCategory.collectAsStateWithLifecycle()
    val calendar = vm.workingCalendar.collectAsStateWithLifecycle()
    val isNetworkAvailable = vm.isNetworkAvailable.collectAsStateWithLifecycle()
    val comments = vm.comments.collectAsStateWithLifecycle()
    val seenStartDate = vm.seenStartDate.collectAsStateWithLifecycle()
    val customColors = vm.customColors.collectAsStateWithLifecycle()
    val timezone = vm.timezone.collectAsStateWithLifecycle()

    CalendarEventDetailViewPage(
        navigator = navigator,
        bottomNavigator = bottomNavNavigator,
        user = user,
        event = event.value,
        eventCategory = category.value,
        customColors = customColors.value,
        calendar = calendar.value,
        snackBarState = snackBarState,
        onDelete = vm::deleteEvent,
        timezone = timezone.value,
        isNetworkAvailable = isNetworkAvailable.value,
        previewImage = vm.previewImage,
        comments = comments.value,
        onSubmitComment = vm::sendComment,
        onCommentsVisible = vm::onCommentsVisible,
        seenStartDate = seenStartDate.value
    )
}

/**
 * Registers the screen as a root-graph destination whose arguments are typed by EventDetailNavArg
 * and whose transitions come from LoginNavTransitions.
 */
@Composable
@Inject
@Destination<RootGraph>(
    navArgs = EventDetailNavArg::class,
    style = LoginNavTransitions::class,
)
fun CalendarEventDetailScreen(
    navigator: DestinationsNavigator,
    bottomNavNavigator: BottomNavigator,
    snackBarState: PribedorSnackbarState,
    viewModelFactory: CalendarEventDetailViewViewModelFactory,
    user: User?,
) {
    // The view model is keyed by the fixed EVENT_DETAIL name, so it is reused for the same
    // ViewModelStoreOwner. It is built through the assisted factory with a no-argument create()
    // call.
    val viewModel =
        hiltViewModel<CalendarEventDetailViewViewModel, CalendarEventDetailViewViewModelFactory>(
            creationCallback = { factory -> factory.create() },
            key = Destinations.EVENT_DETAIL.name,
        )

    CalendarEventDetailRoot(
        vm = viewModel,
        navigator = navigator,
        bottomNavNavigator = bottomNavNavigator,
        snackBarState = snackBarState,
        user = user,
    )
}

/**
 * Wraps the page in the screen layout with a single top-bar action. When the user has a partner,
 * the action is labelled Edit and opens the edit destination with editMode true; otherwise it is
 * labelled Copy and opens the same destination with editMode false. Both cases pass the current
 * event, category and preview image.
 */
@Composable
private fun CalendarEventDetailViewPage(
    navigator: DestinationsNavigator,
    bottomNavigator: BottomNavigator,
    user: User?,
    event: UserCalendarEvent?,
    eventCategory: UserCategory?,
    calendar: UserCalendar?,
    customColors: CustomColors,
    snackBarState: PribedorSnackbarState?,
    onDelete: () -> Unit,
    timezone: TimezoneLocationData?,
    isNetworkAvailable: Boolean? = null,
    previewImage: Painter? = null,
    comments: List<UserComment> = emptyList(),
    onSubmitComment: (String) -> Unit = {},
    onCommentsVisible: () -> Unit = {},
    seenStartDate: OffsetDateTime? = null,
) {
    // Title, icon and editMode all test the same user?.partner != null condition, so the action's
    // label and the mode opened always match.
    PribedorScreenLayout(
        topBar = {
            PribedorTopAppBar(
                navigator = navigator,
                bottomNavNavigator = bottomNavigator,
                canNavigateBack = true,
                actions =
                    listOf(
                        PribedorTopAppBarAction(
                            title = if (user?.partner != null) stringResource(R.string.edit) else stringResource(R.string.copy),
                            icon = if (user?.partner != null) Icons.Filled.Edit else Icons.Filled.ContentCopy,
                            action = {
                                navigator.navigate(
                                    NavigationGraphDestinations.EVENT_EDIT.invoke(
                                        EventEditNavArg(
                                            user = user,
                                            event = event,
                                            category = eventCategory,
                                            previewImage = previewImage,
                                            editMode = user?.partner != null,
                                        ),
                                    ),
                                )
                            },
                        ),
                    ),
            )
        },
        alignment = Alignment.Top,
        content = {
            CalendarEventDetailPage(
                user = user,
                event = event,
                eventCategory = eventCategory,
                calendar = calendar,
                onDelete = onDelete,
                timezone = timezone,
                isNetworkAvailable = isNetworkAvailable,
                previewImage = previewImage,
                navigator = navigator,
                comments = comments,
                onSubmitComment = onSubmitComment,
                onCommentsVisible = onCommentsVisible,
                seenStartDate = seenStartDate,
                customColors = customColors,
            )
        },
        snackBarState = snackBarState,
    )
}

/**
 * Builds the detail column from top to bottom: schedule row, seen status, owner, dates, then the
 * optional fields. Sections for Pribedor-owned events follow: invitees, attachments, comments and
 * delete. A null event renders only the parts that tolerate null, such as the schedule row, owner
 * and date fields.
 */
@Composable
private fun CalendarEventDetailPage(
    user: User?,
    event: UserCalendarEvent?,
    eventCategory: UserCategory?,
    calendar: UserCalendar?,
    onDelete: () -> Unit,
    timezone: TimezoneLocationData?,
    customColors: CustomColors,
    navigator: DestinationsNavigator,
    isNetworkAvailable: Boolean? = null,
    previewImage: Painter? = null,
    comments: List<UserComment> = emptyList(),
    onSubmitComment: (String) -> Unit = {},
    onCommentsVisible: () -> Unit = {},
    seenStartDate: OffsetDateTime? = null,
) {
    // The context is read during composition because the location click handler runs later,
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // The state is remembered per calendarEventId, so a different event gets a fresh state seeded
    // with it. For the same id, the effect below overwrites the state whenever the event value
    // changes, which replaces any local attachment edits with the latest event.
    val eventState = remember(event?.calendarEventId) { mutableStateOf(event) }
    LaunchedEffect(event) { eventState.value = event }

    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Reuses the calendar list row at a fixed 64dp height that includes its 16dp bottom
        // padding. A start padding of zero lines it up with the fields below.
        CalendarEventScheduleEntry(
            item = event,
            category = eventCategory,
            customColors = customColors,
            modifier = Modifier.fillMaxWidth().height(64.dp).padding(bottom = 16.dp),
            previewImage = previewImage,
            endPadding = PribedorSizes.padding,
            startPadding = 0.dp,
        )

        val isPribedorEvent =
            event?.ownerType == CalendarOwnerType.USER_PRIBEDOR ||
                event?.ownerType == CalendarOwnerType.PARTNER_PRIBEDOR
        // Seen status is only known for events created after seen tracking started
        val pastBeforeCreation =
            seenStartDate != null &&
                event != null &&
                !seenStartDate.isBefore(event.createdAt)
        // The seen line needs three conditions: a Pribedor owner type, generated not true (null
        // counts as not generated), and a creation time after seenStartDate. An event created a
        // day before seenStartDate gives pastBeforeCreation true, so the line is hidden; one
        // created at exactly seenStartDate is also hidden, because isBefore is false. A null
        // seenStartDate never hides the line.
        if (isPribedorEvent && event?.generated != true && !pastBeforeCreation) {
            // Picks the partner's nickname first, then the partner's first name, and finally the
            // generic string.
            val partnerName =
                user?.partnersNickname
                    ?: user?.partner?.firstName
                    ?: stringResource(R.string.your_partner)
            val seenDate = event?.seenByPartnerAt
            val seenText =
                if (seenDate != null) {
                    // today is read at composition time in the device's default zone, so the
                    // today/yesterday wording only moves forward when the page recomposes.
                    val today = LocalDate.now()
                    val seenLocalDate = seenDate.toLocalDate()
                    val relativeDate =
                        when (seenLocalDate) {
                            today -> stringResource(R.string.seen_today, partnerName)
                            // A seen date exactly one day before today matches this branch. Any
                            // older or later date falls through to an abbreviated-month, day,
                            // four-digit-year format using the default locale.
                            today.minusDays(1) -> stringResource(R.string.seen_yesterday, partnerName)
                            else ->
                                stringResource(
                                    R.string.seen_on_date,
                                    partnerName,
                                    seenLocalDate.format(DateTimeFormatter.ofPattern("MMM d, yyyy")),
                                )
                        }
                    relativeDate
                } else {
                    // A null seenByPartnerAt shows the not-seen wording with the same partner
                    // name.
                    stringResource(R.string.not_seen, partnerName)
                }
            Text(
                text = seenText,
                style = pribedorTypography.bodySmall,
                color = grey,
                modifier = Modifier.fillMaxWidth().padding(bottom = PribedorSizes.smallPadding),
            )
        }

        val ownerLabel = stringResource(R.string.owner)
        // With a null event the whole chain yields null, and the owner field is shown with no
        // value.
        val ownerValue = event?.toSliderValue()?.text(user?.partnerName())
        PribedorReadOnlyField(
            label = ownerLabel,
            value = ownerValue,
            modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
        )

        DateSection(
            event = event,
            timezone = timezone,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
        )

        // Inside this block event is smart-cast to non-null, and its location is known to be
        // present.
        if (event?.location != null) {
            PribedorReadOnlyField(
                label = stringResource(R.string.location),
                value = null,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = 16.dp)
                        .composed {
                            // The clickable is built inside composed so that its remember call has
                            // a composition. A null indication removes the ripple, so only the
                            // text colour marks the field as a link.
                            then(
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                ) {
                                    // URLEncoder uses form encoding, so a location such as "Main
                                    // St 5" becomes "Main+St+5", which the map query accepts as
                                    // spaces.
                                    val encodedLoc =
                                        java.net.URLEncoder
                                            .encode(event.location, "UTF-8")
                                    // Opens an ACTION_VIEW intent for a map search URL, leaving
                                    // the handling app to the system.
                                    context.startActivity(
                                        android.content.Intent(
                                            android.content.Intent.ACTION_VIEW,
                                            "https://maps.google.com/?q=$encodedLoc".toUri(),
                                        ),
                                    )
                                },
                            )
                        },
            ) {
                // The location text takes 60% of the field width and uses the accent colour to
                // stand in for a link.
                Text(
                    text = event.location,
                    modifier = Modifier.fillMaxWidth(.6f),
                    color = pink,
                )
            }
        }

        if (calendar != null) {
            PribedorReadOnlyField(
                label = stringResource(R.string.calendar),
                value = calendar.name,
                modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
            )
        }

        if (eventCategory != null) {
            PribedorReadOnlyField(
                label = stringResource(R.string.tag),
                value = null,
                modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
            ) {
                CategoryView(eventCategory)
            }
        }

        // The invitees section is skipped for non-Pribedor owners, and also when a null ownerType
        // makes isPribedor() == true false.
        if (event != null && event.ownerType?.isPribedor() == true) {
            InviteesSection(
                user = user,
                event = event,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(bottom = PribedorSizes.padding),
            )
        }

        // The value repeats the key-date label, or uses a variant when a countdown is enabled.
        if (event?.keyDate == true) {
            PribedorReadOnlyField(
                label = stringResource(R.string.key_date),
                value =
                    if (event.countdown) {
                        stringResource(R.string.key_date_with_countdown)
                    } else {
                        stringResource(R.string.key_date)
                    },
                modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
            )
        }

        EventImageDetailView(
            imageUrl = event?.imageUrl,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = PribedorSizes.padding),
        )

        // The attachments section reads eventState instead of event, so uploads and removals show
        // right away. Those edits stay in this composable's state; they are not sent through any
        // callback.
        if (eventState.value?.ownerType == CalendarOwnerType.USER_PRIBEDOR ||
            eventState.value?.ownerType == CalendarOwnerType.PARTNER_PRIBEDOR
        ) {
            AttachmentsView(
                attachments = eventState.value?.attachments ?: emptyList(),
                navigator = navigator,
                onAttachmentAdded = { attachment ->
                    eventState.value?.let {
                        // The new uploadId is appended, and distinct() keeps the id list free of
                        // repeats. The attachment itself is appended to the attachment list.
                        eventState.value =
                            it.copy(
                                attachmentUploadIds =
                                    (it.attachmentUploadIds + attachment.uploadId).distinct(),
                                attachments = it.attachments + attachment,
                            )
                    }
                },
                onAttachmentRemoved = { uploadId ->
                    eventState.value?.let {
                        // Removal filters both lists by uploadId, so every entry carrying that id
                        // is dropped from each list.
                        eventState.value =
                            it.copy(
                                attachmentUploadIds = it.attachmentUploadIds.filter { id -> id != uploadId },
                                attachments = it.attachments.filter { attachment -> attachment.uploadId != uploadId },
                            )
                    }
                },
                editable = true,
            )
        }

        // The isNullOrEmpty contract lets the compiler treat event and its description as non-null
        // inside the block. A description made only of whitespace still shows the notes field.
        if (!event?.description.isNullOrEmpty()) {
            PribedorReadOnlyField(
                label = stringResource(R.string.notes),
                value = null,
                fillKeyValue = true,
                modifier = Modifier.fillMaxWidth().padding(bottom = PribedorSizes.padding),
            ) {
                PribedorMarkdownText(
                    text = event.description,
                    color = grey,
                    modifier = Modifier.padding(top = PribedorSizes.padding),
                )
            }
        }

        // Comments are shown only for Pribedor-owned events; seenStartDate is passed through for the
        // section's own seen handling.
        if (event != null && event.ownerType?.isPribedor() == true) {
            CommentsSection(
                comments = comments,
                user = user,
                customColors = customColors,
                onSubmitComment = onSubmitComment,
                onCommentsVisible = onCommentsVisible,
                seenStartDate = seenStartDate,
                modifier = Modifier.padding(top = PribedorSizes.padding),
            )
        }

        val shouldRenderDeleteButton = event != null && event.ownerType?.isPribedor() == true
        // Delete also requires isNetworkAvailable to be exactly true, so an unknown (null) network
        // state hides the button.
        if (shouldRenderDeleteButton && isNetworkAvailable == true) {
            PribedorTextButton(
                stringResource(R.string.delete_event),
                onDelete,
                modifier = Modifier.fillMaxWidth().padding(top = PribedorSizes.padding),
                textStyle = pribedorTypography.bodyLarge,
                textColor = pribedorColors.error,
            )
        }
    }
}

/**
 * Lists who the event is for and shows the names as one sentence. The names depend on the owner
 * type, and blank names are dropped before joining.
 */
@Composable
private fun InviteesSection(
    user: User?,
    event: UserCalendarEvent,
    modifier: Modifier = Modifier,
) {
    val inviteeNames =
        when (event.ownerType) {
            // For USER_PRIBEDOR the names are the user's own first name and the event's invitee. For
            // PARTNER_PRIBEDOR they are the partner's first name and then the user's.
            CalendarOwnerType.USER_PRIBEDOR -> listOf(user?.firstName.orEmpty(), event.invitee)
            CalendarOwnerType.PARTNER_PRIBEDOR -> listOf(user?.partner?.firstName.orEmpty(), user?.firstName.orEmpty())
            else -> emptyList()
        }.filter { it.isNotBlank() }

    // Renders nothing when every candidate name is blank, or when the owner type is neither Pribedor
    // type.
    if (inviteeNames.isEmpty()) return

    val orString = stringResource(R.string.or)
    // All names except the last are joined with commas, and the last is added after the localized
    // "or". So ["A","B","C"] gives "A, B or C", ["A","B"] gives "A or B", and a single name is
    // shown alone.
    val displayString =
        if (inviteeNames.size > 1) {
            "${inviteeNames.dropLast(1).joinToString(", ")} $orString ${inviteeNames.last()}"
        } else {
            inviteeNames.joinToString(", ")
        }

    // contentOnly is set because the section draws its own title inside the field instead of using
    // a label.
    PribedorReadOnlyField(
        contentOnly = true,
        modifier = modifier.fillMaxWidth(),
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.invitees),
                style = pribedorTypography.titleMedium,
                color = pink,
                modifier = Modifier.fillMaxWidth().padding(bottom = PribedorSizes.padding),
            )
            Text(
                text = displayString,
                style = pribedorTypography.bodyLarge,
            )
        }
    }
}

/**
 * Builds one date sentence from the event's start and end, formatted in the event's time zone.
 */
@Composable
private fun DateSection(
    event: UserCalendarEvent?,
    timezone: TimezoneLocationData?,
    modifier: Modifier = Modifier,
) {
    // Formats with a localized long date and short time, and withZone applies the zone from
    // timezone so the printed wall-clock time is that zone's.
    val startStr =
        event?.startDate?.format(
            DateTimeFormatter
                .ofLocalizedDateTime(FormatStyle.LONG, FormatStyle.SHORT)
                .withZone(timezone?.toZoneId()),
        )

    // The end appears only while it is still in the future; for an event that has already ended,
    // endStr is null.
    val endStr =
        if (event?.endDate?.isAfter(Instant.now()) == true) {
            event.endDate.format(
                DateTimeFormatter
                    .ofLocalizedDateTime(FormatStyle.LONG, FormatStyle.SHORT)
                    .withZone(timezone?.toZoneId()),
            )
        } else {
            null
        }

    val displayString =
        when {
            // Both present gives the from-to wording, and only a start gives "from". Only an end
            // gives "until", and neither gives no value. An event that ended yesterday therefore
            // shows just "from" plus its start.
            startStr != null && endStr != null -> stringResource(R.string.from_to, startStr, endStr)
            startStr != null -> stringResource(R.string.from, startStr)
            endStr != null -> stringResource(R.string.until, endStr)
            else -> null
        }

    // The date label depends only on endDate being non-null, so an ended event keeps the label
    // even though its end is not shown.
    PribedorReadOnlyField(
        label = if (event?.endDate != null) stringResource(R.string.date) else null,
        value = displayString,
        modifier = modifier,
    )
}
