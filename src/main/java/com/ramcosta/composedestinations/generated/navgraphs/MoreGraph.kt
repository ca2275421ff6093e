/*
 * Declares a navigation graph under the route "more" that takes no arguments and opens on
 * MoreRootDestination. It groups 24 destination specs. Entering the graph lands on the start
 * route, and the other listed screens are reached from there through their own directions. No
 * graph-level transition style is set, and the object holds no mutable state.
 */
package com.ramcosta.composedestinations.generated.navgraphs

import com.ramcosta.composedestinations.generated.destinations.AllDatesRootDestination
import com.ramcosta.composedestinations.generated.destinations.CalendarConnectionsSettingsRootDestination
import com.ramcosta.composedestinations.generated.destinations.CustomColorsRootDestination
import com.ramcosta.composedestinations.generated.destinations.DarkModeRootDestination
import com.ramcosta.composedestinations.generated.destinations.DateFrequencyRuleScreenDestination
import com.ramcosta.composedestinations.generated.destinations.DatePlannerPhotoUploaderRootDestination
import com.ramcosta.composedestinations.generated.destinations.DatePlannerRootDestination
import com.ramcosta.composedestinations.generated.destinations.DeleteAccountRootDestination
import com.ramcosta.composedestinations.generated.destinations.DisconnectRootDestination
import com.ramcosta.composedestinations.generated.destinations.EmailForwardingRootDestination
import com.ramcosta.composedestinations.generated.destinations.KeyDatesRootDestination
import com.ramcosta.composedestinations.generated.destinations.MoreRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutateMyProfileRootDestination
import com.ramcosta.composedestinations.generated.destinations.MutatePartnersProfileRootDestination
import com.ramcosta.composedestinations.generated.destinations.MyProfileRootDestination
import com.ramcosta.composedestinations.generated.destinations.NotificationSettingsRootDestination
import com.ramcosta.composedestinations.generated.destinations.PartnerProfileRootDestination
import com.ramcosta.composedestinations.generated.destinations.ProfilePhotoSelectorRootDestination
import com.ramcosta.composedestinations.generated.destinations.ResyncCalendarsRootDestination
import com.ramcosta.composedestinations.generated.destinations.SetWorkHoursDaysRootDestination
import com.ramcosta.composedestinations.generated.destinations.SetWorkHoursTimeRootDestination
import com.ramcosta.composedestinations.generated.destinations.SubscribedCalendarRootDestination
import com.ramcosta.composedestinations.generated.destinations.SubscriptionRootDestination
import com.ramcosta.composedestinations.generated.destinations.WorkHoursRootDestination
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionNavGraphSpec
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.ramcosta.composedestinations.spec.TypedRoute

/**
 * As a singleton, every navigation call shares this one spec. Implementing DirectionNavGraphSpec
 * means the graph is entered without navigation arguments.
 */
public object MoreGraph : BaseRoute(), DirectionNavGraphSpec {
  /**
   * This fixed string has no argument placeholders, unlike the two mutate graphs, whose routes
   * append their start destination's argument suffix.
   */
  override val route: String = "more"

  /**
   * The Unit type means the start screen takes no arguments, which matches a graph entered without
   * any. MoreRootDestination is also one of the entries in the list below.
   */
  override val startRoute: TypedRoute<Unit> = MoreRootDestination

  /**
   * Null supplies no animated style at graph level.
   */
  public override val defaultTransitions: DestinationStyle.Animated? = null

  /**
   * The getter builds a fresh list on every read instead of storing one. Entries are in
   * alphabetical order, 24 in all, with the start destination among them. List order does not
   * decide which screen opens first; startRoute does.
   */
  override val destinations: List<TypedDestinationSpec<*>> get() = listOf(
    AllDatesRootDestination,
    CalendarConnectionsSettingsRootDestination,
    CustomColorsRootDestination,
    DarkModeRootDestination,
    DateFrequencyRuleScreenDestination,
    DatePlannerPhotoUploaderRootDestination,
    DatePlannerRootDestination,
    DeleteAccountRootDestination,
    DisconnectRootDestination,
    EmailForwardingRootDestination,
    KeyDatesRootDestination,
    MoreRootDestination,
    MutateMyProfileRootDestination,
    MutatePartnersProfileRootDestination,
    MyProfileRootDestination,
    NotificationSettingsRootDestination,
    PartnerProfileRootDestination,
    ProfilePhotoSelectorRootDestination,
    ResyncCalendarsRootDestination,
    SetWorkHoursDaysRootDestination,
    SetWorkHoursTimeRootDestination,
    SubscribedCalendarRootDestination,
    SubscriptionRootDestination,
  WorkHoursRootDestination)

  /**
   * Returns a fixed label rather than the route, so logs show "MoreGraph" instead of "more".
   */
  override fun toString(): String = "MoreGraph"
}
