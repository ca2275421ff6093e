/*
 * Badge state: the current user, null until known, and custom colors that default to
 * defaultCustomColors.
 */
package app.pribedor.v2.presentation.components.badge

import app.pribedor.network.api.model.User
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultCustomColors

data class IconBadgeViewState(
  val user: User? = null,
  val customColors: CustomColors = defaultCustomColors,
)
