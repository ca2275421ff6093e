/*
 * Holds the icon badge's state by subscribing to user changes and to custom color changes. Each
 * subscription is started by an event that carries the coroutine scope to launch in. State starts
 * as Loading and becomes Data once either stream delivers a value. Each update copies only its own
 * field onto the result of dataStateOr, so the user and the colors are tracked separately.
 */
package app.pribedor.v2.presentation.components.badge

import app.pribedor.v2.domain.usecase.customcolors.SubscribeCustomColorChanges
import app.pribedor.v2.domain.usecase.user.SubscribeUserChanges
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

class IconBadgeViewModel @Inject constructor(
  private val subscribeUserChanges: SubscribeUserChanges,
  private val subscribeCustomColorChanges: SubscribeCustomColorChanges,
) :
  MviViewModel<IconBadgeViewState, BaseViewState<IconBadgeViewState>, IconBadgeEvent>(
    BaseViewState.Loading
  ) {

  override fun onTriggerEvent(eventType: IconBadgeEvent) {
    when (eventType) {
      is IconBadgeEvent.SubscribeUserChanges -> subscribeToUserChanges(eventType.scope)
      is IconBadgeEvent.SubscribeToCustomColorChanges ->
        subscribeToCustomColorChanges(eventType.scope)
    }
  }

  private fun subscribeToCustomColorChanges(coroutineScope: CoroutineScope) {
    safeLaunch(coroutineScope) {
      // Until this stream emits, state stays Loading unless user changes arrived first.
      subscribeCustomColorChanges(Unit).call { colors ->
        setState(
          BaseViewState.Data(
            dataStateOr(IconBadgeViewState())
              .copy(customColors = colors)
          )
        )
      }
    }
  }

  private fun subscribeToUserChanges(coroutineScope: CoroutineScope) {
    safeLaunch(coroutineScope) {
      subscribeUserChanges(Unit).call { user ->
        setState(
          BaseViewState.Data(
            dataStateOr(IconBadgeViewState())
              .copy(user = user)
          )
        )
      }
    }
  }
}
