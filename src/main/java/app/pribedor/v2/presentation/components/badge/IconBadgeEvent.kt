/*
 * Events that ask the badge view model to start a subscription inside the caller's coroutine
 * scope.
 */
package app.pribedor.v2.presentation.components.badge

import kotlinx.coroutines.CoroutineScope

sealed class IconBadgeEvent {
  data class SubscribeUserChanges(val scope: CoroutineScope) : IconBadgeEvent()

  data class SubscribeToCustomColorChanges(val scope: CoroutineScope) : IconBadgeEvent()
}
