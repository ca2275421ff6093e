/*
 * Draws one horizontally scrolling row of home-screen tiles from a list of section entries. Each
 * entry's type decides which tile composable is drawn, which of the entry's nullable payload
 * fields that tile reads, and which caller-supplied navigation callback a tap on it invokes. An
 * entry whose payload field is null draws nothing. A private extension turns icon types into
 * drawable resource ids for action tiles.
 */
package app.pribedor.v2.presentation.home.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import app.pribedor.R
import app.pribedor.network.api.model.HomeScreenSectionEntry
import app.pribedor.network.api.model.HomeScreenSectionEntryType
import app.pribedor.network.api.model.IconType
import app.pribedor.network.api.model.NavigationButton
import app.pribedor.v2.app.theme.PribedorTheme
import app.pribedor.v2.app.theme.blue
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.home.tile.ActionTile
import app.pribedor.v2.presentation.home.tile.CalendarEventTile
import app.pribedor.v2.presentation.home.tile.PlanDateTile
import app.pribedor.v2.presentation.home.tile.TextTile
import app.pribedor.v2.presentation.home.tile.WebLinkTile

import java.time.OffsetDateTime
import java.util.UUID

/**
 * The placeholders flag is forwarded to every tile except the action tile. Because
 * onNavigationButtonClicked defaults to an empty lambda, action-tile taps do nothing unless the
 * caller passes a handler.
 */
@Composable
fun GenericListSection(
    entries: List<HomeScreenSectionEntry>,
    placeholders: Boolean,
    navigateToNewEvent: (time: OffsetDateTime) -> Unit,
    navigateToUrl: (String) -> Unit,
    navigateToEvent: (UUID, startTime: OffsetDateTime) -> Unit,
    onNavigationButtonClicked: (NavigationButton) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    Column(modifier.fillMaxWidth()) {
        LazyRow(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
        ) {
            // The spacers at both ends are separate lazy items, so spacedBy also applies after the
            // first one and before the last one. For example, the leading gap is extraSmallPadding
            // plus smallPadding. The two spacer keys must stay distinct because LazyRow rejects
            // duplicate keys.
            item(key = "spacer") { Spacer(Modifier.width(PribedorSizes.extraSmallPadding)) }
            // Entries are addressed by index with no key, so each index gets one lazy item even
            // when its branch below draws nothing.
            items(entries.size) {
                val entry = entries[it]
                when (entry.entryType) {
                    HomeScreenSectionEntryType.BLOG_TILE -> {
                        entry.webLink?.let {
                            WebLinkTile(
                                imageUrl = it.imageUrl,
                                title = it.title,
                                onClick = { it.url.let(navigateToUrl) },
                                placeholders = placeholders,
                            )
                        }
                    }

                    HomeScreenSectionEntryType.DATE_EVENT_TILE -> {
                        entry.calendarEvent?.let {
                            // A fixed placeholder image URL is used when the event has no image of
                            // its own.
                            CalendarEventTile(
                                it.name,
                                it.location,
                                it.startTime,
                                it.imageUrl
                                    ?: "https://assets.example/optimized/event-placeholder.png",
                                onClick = {
                                    navigateToEvent(it.calendarEventId, it.startTime)
                                },
                                placeholders = placeholders,
                            )
                        }
                    }

                    // A tap opens new-event creation at the slot's start time.
                    HomeScreenSectionEntryType.PLAN_DATE_TILE -> entry.dateSlot?.let {
                        PlanDateTile(
                            it.imageUrl
                                ?: "https://assets.example/optimized/plan-date-placeholder.jpeg",
                            onClick = {
                                navigateToNewEvent.invoke(it.startTime)
                            },
                            placeholders = placeholders,
                        )
                    }

                    HomeScreenSectionEntryType.TEXT -> entry.text?.let {
                        TextTile(it, placeholders = placeholders)
                    }

                    // Both referral entry types are accepted but produce no UI.
                    HomeScreenSectionEntryType.REFER_USERS_TILE -> {}
                    HomeScreenSectionEntryType.REDEEM_REFERRAL_REWARDS_TILE -> {}

                    HomeScreenSectionEntryType.NAVIGATE_TO_URL_TILE -> {
                        // The config and URL are copied into local vals so that the null check
                        // below smart-casts them and the click lambda captures a non-null URL.
                        val config = entry.config
                        val url = config?.navigateToUrl
                        if (config != null && url != null) {
                            // The image falls back from large to medium to small. If only medium
                            // and small are set, medium is used. If none are set, an empty string
                            // is passed.
                            WebLinkTile(
                                imageUrl = config.largeImageUrl
                                    ?: config.mediumImageUrl
                                    ?: config.smallImageUrl ?: "",
                                title = config.name,
                                onClick = { navigateToUrl(url) },
                                placeholders = placeholders,
                            )
                        }
                    }

                    // Shortcut and countdown entries produce no UI.
                    HomeScreenSectionEntryType.SHORTCUT_TILE -> {}
                    HomeScreenSectionEntryType.COUNTDOWN_TILE -> {}

                    // With no button, the action title is empty and tapping does nothing.
                    // Otherwise the button itself is handed to onNavigationButtonClicked.
                    HomeScreenSectionEntryType.ACTION_TILE -> entry.actionTile?.let {
                        ActionTile(
                            it.text,
                            it.iconType.toDrawableRes(),
                            color = blue,
                            actionTitle = it.button?.text ?: "",
                            action = { it.button?.let { onNavigationButtonClicked.invoke(it) } },
                        )
                    }
                }
            }
            item(key = "spacer2") { Spacer(Modifier.width(PribedorSizes.extraSmallPadding)) }
        }
    }
}

private fun IconType.toDrawableRes(): Int? = when (this) {
    IconType.CALENDAR_DAY_VIEW -> R.drawable.ic_calendar_day_view
    IconType.CALENDAR_SCHEDULE_VIEW -> R.drawable.ic_calendar_schedule_view
    IconType.CALENDAR_MONTH_VIEW -> R.drawable.ic_calendar_month_view
    IconType.TODOS -> R.drawable.ic_tab_todos
    IconType.TODO_LISTS -> R.drawable.ic_todo_lists
    IconType.TODO_LIST -> R.drawable.ic_todolist
    IconType.DATE_PLANNER -> R.drawable.ic_date_planner
    IconType.CHAT -> R.drawable.ic_chat
    IconType.GROCERY_LIST -> R.drawable.ic_grocery
    IconType.CHECKLIST -> R.drawable.ic_checklist
    IconType.SIMPLE_LIST -> R.drawable.ic_simplelist
    IconType.DATE_INSPIRATION -> null
    IconType.WISHLIST -> null
    IconType.CAMERA -> R.drawable.ic_camera
    IconType.HEART -> null
}

@Preview
@Composable
private fun PreviewGenericListSectionUpcomingDates() {
    PribedorTheme {
    }
}
