/*
 * Builds the sections of a "More" screen in Compose: a row of two profile tiles, a grid of feature
 * tiles, and a list of settings entries. The feature and settings sections are wrapped by the
 * private MoreSection helper, which draws a bold title above the content. All navigation goes
 * through the DestinationsNavigator passed in, and the caller supplies the user, a placeholders
 * flag, and callbacks for help and sign-out. Partner state drives two choices: which second
 * profile tile appears, and whether partner-only features are listed. A loaded user whose partner
 * is null counts as having no partner, while a null user is treated as still loading.
 */
package app.pribedor.v2.presentation.more

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Help
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Work
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.pribedor.R
import app.pribedor.network.api.model.User
import app.pribedor.v2.app.theme.pribedorDarkMode
import app.pribedor.v2.app.theme.pribedorTypography
import app.pribedor.v2.app.theme.pink
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.user.partnerName
import app.pribedor.v2.navigation.UniversalNavigator
import app.pribedor.v2.navigation.navigateSafely
import app.pribedor.v2.presentation.components.PribedorMenuItem
import app.pribedor.v2.presentation.components.PribedorSizes
import app.pribedor.v2.presentation.components.NavigationExpandableMenu
import app.pribedor.v2.presentation.components.badge.IconBadgeType
import app.pribedor.v2.presentation.ext.placeholder
import app.pribedor.v2.presentation.more.component.FeatureTile
import app.pribedor.v2.presentation.more.component.FollowUsMenuItem
import app.pribedor.v2.presentation.more.component.InvitePartnerProfileTile
import app.pribedor.v2.presentation.more.component.UserProfileTile
import com.ramcosta.composedestinations.generated.destinations.CalendarConnectionsSettingsRootDestination
import com.ramcosta.composedestinations.generated.destinations.CustomColorsRootDestination
import com.ramcosta.composedestinations.generated.destinations.DarkModeRootDestination
import com.ramcosta.composedestinations.generated.destinations.DatePlannerRootDestination
import com.ramcosta.composedestinations.generated.destinations.EmailForwardingRootDestination
import com.ramcosta.composedestinations.generated.destinations.KeyDatesRootDestination
import com.ramcosta.composedestinations.generated.destinations.MyProfileRootDestination
import com.ramcosta.composedestinations.generated.destinations.NotificationSettingsRootDestination
import com.ramcosta.composedestinations.generated.destinations.PartnerProfileRootDestination
import com.ramcosta.composedestinations.generated.destinations.ResyncCalendarsRootDestination
import com.ramcosta.composedestinations.generated.destinations.ShortcutsSettingsRootDestination
import com.ramcosta.composedestinations.generated.destinations.SubscribedCalendarRootDestination
import com.ramcosta.composedestinations.generated.destinations.SubscriptionRootDestination
import com.ramcosta.composedestinations.generated.destinations.WishlistsRootDestination
import com.ramcosta.composedestinations.generated.destinations.WorkHoursRootDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * Splits a fixed-height row between two tiles, each with weight 0.5f, so they share the width
 * equally whichever pair of tiles is shown.
 */
@Composable
fun ProfilesSection(
    navigator: DestinationsNavigator,
    user: User?,
    placeholders: Boolean,
    customColors: CustomColors
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
        modifier = Modifier
            .fillMaxWidth()
            .height(PribedorSizes.extraLargeGenericItemHeight)
    ) {
        // While user is null the label falls back to "-" and the tile is drawn as a placeholder,
        // even when the placeholders flag is false.
        UserProfileTile(
            IconBadgeType.USER,
            user?.firstName ?: "-",
            { navigator.navigate(MyProfileRootDestination) },
            customColors,
            Modifier
                .weight(0.5f)
                .fillMaxHeight()
                .placeholder(placeholders || user == null, RoundedCornerShape(8.dp)),
        )

        // Only a loaded user without a partner gets the invite tile. A null user falls to the else
        // branch, so while loading the second slot is a placeholder partner tile rather than the
        // invite tile.
        if (user != null && user.partner == null) {

            // partnerName() is nullable here, and the localized your_partner text replaces a null
            // name. Because user is known non-null in this branch, the placeholder depends on the
            // flag alone.
            InvitePartnerProfileTile(
                navigator,
                user.partnerName() ?: stringResource(R.string.your_partner),
                Modifier
                    .weight(0.5f)
                    .fillMaxHeight()
                    .placeholder(placeholders, RoundedCornerShape(8.dp)),
            )

        } else {
            // Reached when the user has a partner or is still null; in the null case the label is
            // empty and the tile is a placeholder.
            UserProfileTile(
                IconBadgeType.PARTNER,
                user?.partnerName() ?: "",
                { navigator.navigate(PartnerProfileRootDestination()) },
                customColors,
                Modifier
                    .weight(0.5f)
                    .fillMaxHeight()
                    .placeholder(placeholders || user == null, RoundedCornerShape(8.dp)),
            )
        }
    }
}

/**
 * onHelpAndSupport defaults to a no-op, so the help tile does nothing unless the caller supplies a
 * callback.
 */
@Composable
fun FeaturesSection(
    user: User?, navigator: DestinationsNavigator, onHelpAndSupport: () -> Unit = {},
) {

    // Each entry here sets either a vector icon or a painter and leaves the other null. The help
    // entry has no destination and passes a click lambda instead. Only key dates sets
    // requiresPartner. Because painterResource and stringResource are composable calls, the list
    // is built inside composition and is not remembered.
    val features = listOf(
        Feature(
            null,
            painterResource(R.drawable.ic_date_planner),
            stringResource(R.string.date_planner),
            DatePlannerRootDestination
        ),
        Feature(
            Icons.Filled.Favorite,
            null,
            stringResource(R.string.wishlists),
            WishlistsRootDestination
        ),
        Feature(
            Icons.Filled.Star,
            null,
            stringResource(R.string.key_dates_countdowns),
            KeyDatesRootDestination,
            requiresPartner = true
        ),
        Feature(
            Icons.Filled.Work,
            null,
            stringResource(R.string.work_hours),
            WorkHoursRootDestination
        ),
        Feature(
            Icons.Filled.Email,
            null,
            stringResource(R.string.email_forwarding),
            EmailForwardingRootDestination(),
        ),
        Feature(
            Icons.Filled.Help,
            null,
            stringResource(R.string.help_and_support),
            null,
            { onHelpAndSupport() })
    )

    MoreSection(stringResource(R.string.features)) {
        // Drops a feature only when it requires a partner and the user is loaded without one. For
        // example, a user with partner == null loses key dates and keeps 5 features, while a null
        // user keeps all 6, so the grid does not shrink during loading.
        val filteredFeatures = features.filter {
            it.requiresPartner.not() || !(user != null && user.partner == null)
        }

        // Lays the features out two per row. Six features give three full rows; five give two full
        // rows and a final row holding a single tile.
        filteredFeatures.chunked(2).forEach { rowFeatures ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding)
            ) {
                // A click hands this section's navigator to the feature's navigateTo, so the same
                // tile code serves both destination entries and the lambda-based help entry.
                rowFeatures.forEach { feature ->
                    FeatureTile(
                        vector = feature.icon,
                        painter = feature.painter,
                        iconTint = pink,
                        name = feature.name,
                        onClick = { feature.navigateTo.invoke(navigator) },
                        modifier = Modifier
                            .weight(0.5f)
                            .heightIn(min = 64.dp),
                    )
                }
            }
        }
    }
}

/**
 * activity is nullable; when it is null the review entry renders but its click does nothing.
 */
@Composable
fun SettingsSection(
    navigator: DestinationsNavigator,
    activity: Activity?,
    placeholders: Boolean,
    onSignOut: () -> Unit,
) {

    MoreSection(stringResource(R.string.settings)) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
            horizontalAlignment = Alignment.Start
        ) {
            // Each option pairs a localized label with a destination, and NavigationExpandableMenu
            // receives them in this order.
            val options = listOf(
                stringResource(R.string.calendar_connections) to CalendarConnectionsSettingsRootDestination,
                stringResource(R.string.add_to_other_calendars) to SubscribedCalendarRootDestination,
                stringResource(R.string.resync_calendars) to ResyncCalendarsRootDestination
            )

            NavigationExpandableMenu(
                stringResource(R.string.calendar_settings),
                options,
                navigator,
                Modifier.placeholder(placeholders, RoundedCornerShape(8.dp)),
            )

            // This menu has a single entry.
            val sharePrivacyOptions = listOf(
                stringResource(R.string.event_privacy) to CalendarConnectionsSettingsRootDestination
            )
            NavigationExpandableMenu(
                stringResource(R.string.sharing_and_privacy),
                sharePrivacyOptions,
                navigator,
                Modifier.placeholder(placeholders, RoundedCornerShape(8.dp)),
            )

            val personalizationOptions = listOf(
                stringResource(R.string.custom_colors) to CustomColorsRootDestination,
                stringResource(R.string.customize_shortcuts) to ShortcutsSettingsRootDestination,
                stringResource(R.string.dark_mode) to DarkModeRootDestination
            )
            NavigationExpandableMenu(
                stringResource(R.string.personalization),
                personalizationOptions,
                navigator,
                Modifier.placeholder(placeholders, RoundedCornerShape(8.dp)),
            )
            // The subscription and notification entries go through navigateSafely, whereas the
            // profile tiles call navigate directly.
            PribedorMenuItem(
                stringResource(R.string.subscription),
                { navigator.navigateSafely(SubscriptionRootDestination) },
                placeholders = placeholders)

            PribedorMenuItem(
                stringResource(R.string.notification_settings),
                { navigator.navigateSafely(NotificationSettingsRootDestination) },
                placeholders = placeholders)

            // The review flow needs an Activity, so the call is skipped when none was passed.
            PribedorMenuItem(stringResource(R.string.give_us_five_stars), {
                activity?.let { activity ->
                    UniversalNavigator.navigateToReviewApp(activity)
                }
            }, placeholders = placeholders)

            // FollowUsMenuItem takes the same placeholders flag and navigator as the other
            // entries.
            FollowUsMenuItem(placeholders, navigator = navigator)

            // Passes placeholders = false, so log out is never drawn as a placeholder, unlike
            // every other entry in this section.
            PribedorMenuItem(
                stringResource(R.string.log_out),
                onSignOut,
                placeholders = false
            )
        }
    }
}

/**
 * Shared wrapper for the titled sections: a full-width Column that places content directly below
 * the title, spaced by smallPadding. The title color switches between white and black on
 * pribedorDarkMode instead of coming from a theme color. SettingsSection passes its own Column as
 * content, so its entries sit in a nested column with the same spacing.
 */
@Composable
private fun MoreSection(title: String, content: @Composable () -> Unit) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(PribedorSizes.smallPadding),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            title,
            style = pribedorTypography.headlineMedium.copy(fontWeight = FontWeight.Bold),
            color = if (pribedorDarkMode) Color.White else Color.Black,
        )
        content()
    }
}
