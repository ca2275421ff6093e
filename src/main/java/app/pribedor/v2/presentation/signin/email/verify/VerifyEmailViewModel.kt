/*
 * Drives the email-link sign-in screen: the UI sends VerifyEmailEvent values to onTriggerEvent,
 * which hands each to a handler that works inside a launched coroutine. Requesting an email shows
 * Loading, then resets the screen to an empty view state. Deep-link changes loop back through
 * onTriggerEvent as ProcessSignInLink, which reads the last stored link, shows Loading and passes
 * the sign-in result to SignInNavigator.
 */
package app.pribedor.v2.presentation.signin.email.verify

import app.pribedor.v2.domain.usecase.app.ClearStoredDeepLink
import app.pribedor.v2.domain.usecase.app.GetLastDeepLink
import app.pribedor.v2.domain.usecase.app.SubscribeDeepLinkChanges
import app.pribedor.v2.domain.usecase.signin.ProcessSignInLink
import app.pribedor.v2.domain.usecase.signin.RequestSignInEmail
import app.pribedor.v2.presentation.framework.BaseViewState
import app.pribedor.v2.presentation.framework.MviViewModel
import app.pribedor.v2.presentation.signin.SignInNavigator

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import javax.inject.Inject

class VerifyEmailViewModel @Inject constructor(
    private val getLastDeepLink: GetLastDeepLink,
    internal val processSignInLink: ProcessSignInLink,
    private val subscribeDeepLinkChanges: SubscribeDeepLinkChanges,
    private val requestSignInEmail: RequestSignInEmail,
    private val clearStoredDeepLink: ClearStoredDeepLink,
) : MviViewModel<VerifyEmailViewState, BaseViewState<VerifyEmailViewState>, VerifyEmailEvent>(
    BaseViewState.Data(VerifyEmailViewState()),
) {
  override fun onTriggerEvent(eventType: VerifyEmailEvent) {
    when (eventType) {
      is VerifyEmailEvent.RequestSignInEmail -> requestEmail(eventType.email)
      is VerifyEmailEvent.ClearError -> onClearError()
      VerifyEmailEvent.ClearStoredSignInCode -> onClearStoredSignInCode()
      is VerifyEmailEvent.ProcessSignInLink -> onProcessSignInLink(eventType.navigator)
      is VerifyEmailEvent.SubscribeDeepLinkChanges -> onSubscribeDeepLinkChanges(eventType.navigator)
    }
  }

  private fun onSubscribeDeepLinkChanges(navigator: DestinationsNavigator) {
    safeLaunch {
      subscribeDeepLinkChanges(Unit).collect {
        // Null emissions are skipped. A non-null one is not used directly; it re-enters the
        // dispatch, so the link is always re-read through getLastDeepLink.
        if (it == null) return@collect
        onTriggerEvent(VerifyEmailEvent.ProcessSignInLink(navigator))
      }
    }
  }

  private fun onProcessSignInLink(navigator: DestinationsNavigator) {
    safeLaunch {
      call(getLastDeepLink(Unit)) { deepLink ->
        if (deepLink == null) return@call
        // Loading is set only once a non-null link exists, so an absent link leaves the current
        // state untouched.
        safeLaunch {
          setState(BaseViewState.Loading)
          call(processSignInLink(Unit)) {
            safeLaunch {
              // SignInNavigator, not this class, decides where the sign-in result leads.
              SignInNavigator.handleSignInResult(it, navigator)
            }
          }
        }
      }
    }
  }

  private fun onClearStoredSignInCode() {
    safeLaunch {
      call(clearStoredDeepLink(Unit)) {}
    }
  }

  private fun onClearError() {
    safeLaunch {
      // Any state, including an error, is replaced by a fresh empty view state.
      setState(BaseViewState.Data(VerifyEmailViewState()))
    }
  }

  private fun requestEmail(email: String) {
    safeIOLaunch {
      setState(BaseViewState.Loading)
      call(requestSignInEmail(RequestSignInEmail.Params(email))) {
        // The state returns to an empty view state, so the entered email is not kept in it.
        setState(BaseViewState.Data(VerifyEmailViewState()))
      }
    }
  }
}
