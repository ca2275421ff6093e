/*
 * Holds the one argument of the all-dates screen and defaults to the UPCOMING tab when none is
 * given.
 */
package com.ramcosta.composedestinations.generated.destinations

import app.pribedor.v2.presentation.dateplanner.AllDatesTab

public data class AllDatesRootDestinationNavArgs(
  public val selectedTab: AllDatesTab = AllDatesTab.UPCOMING,
)
