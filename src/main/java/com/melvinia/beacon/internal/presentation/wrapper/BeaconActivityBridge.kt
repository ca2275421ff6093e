/*
 * Opens Beacon on top of a host activity. Open checks for a config, ties back presses, close
 * requests and lifecycle visibility to the activity, and applies any secure-mode signature. It
 * then navigates to the selected screen and attaches the activity. Each step fetches the bridge
 * again from BeaconCore rather than holding it. Each call registers its own callbacks, and these
 * are removed when that activity is destroyed.
 */
package com.melvinia.beacon.internal.presentation.wrapper

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import bridge.BeaconJsBridge
import bridge.BeaconVisibility
import core.BeaconCore
import app.selector.BeaconScreenSelector
import com.melvinia.beacon.SDKInitException
import com.melvinia.beacon.internal.domain.model.BeaconRoute
import com.melvinia.beacon.model.BeaconScreens

object BeaconActivityBridge {
    private fun ensureInitialized() {
        // A null config is treated as "builder not run". Open calls this before it touches
        // anything else on the bridge.
        if (getBeacon().config == null) {
            throw SDKInitException("Beacon not initialized. Call Beacon.Builder().build() first.")
        }
    }

    private fun getBeacon(): BeaconJsBridge {
        return BeaconCore.getBridge()
    }

    @JvmStatic
    fun open(
        activity: AppCompatActivity,
        secureMode: Boolean,
        signature: String?,
        screenSelector: BeaconScreenSelector,
    ) {
        ensureInitialized()
        // Binding and signing run before openScreen and attach, so the signed user is already set
        // when a screen is chosen.
        bindToActivity(activity)
        applySignature(secureMode, signature)
        getBeacon().openScreen(screenSelector)
        getBeacon().attach(activity)
    }

    private fun bindToActivity(activity: AppCompatActivity) {
        // Handle back press via OnBackPressedCallback
        val backCallback = BackPressCallback(activity)
        // With the activity as lifecycle owner, the dispatcher also drops this callback on
        // destroy, alongside the explicit remove below.
        activity.onBackPressedDispatcher.addCallback(activity, backCallback)

        // Finish the activity when Beacon asks to close
        val beaconCallback = ActivityFinishCallback(activity)
        getBeacon().addCallback(beaconCallback)

        // Track visibility based on lifecycle
        // ON_RESUME: Beacon potentially visible
        // ON_PAUSE: Beacon hidden
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                val bridge = getBeacon()
                BeaconVisibility.setVisible(bridge, true)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                val bridge = getBeacon()
                BeaconVisibility.setVisible(bridge, false)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                // Remove the callbacks and this observer
                getBeacon().removeCallback(beaconCallback)
                backCallback.remove()
                // The observer removes itself, so the lifecycle stops holding this object, which
                // captures the activity and both callbacks.
                owner.lifecycle.removeObserver(this)
            }
        })
    }

    private fun applySignature(secureMode: Boolean, signature: String?) {
        // Outside secure mode, any signature passed in is ignored and the user is left unchanged.
        if (!secureMode) return

        // Blank strings count as missing, so "  " fails the same way as null.
        val sig = signature?.takeIf { it.isNotBlank() }
            ?: throw SDKInitException("You are trying to open a Beacon in Secure Mode without providing a valid signature")

        val user = getBeacon().user
            ?: throw SDKInitException("Signature provided but no user identified. Call Beacon.identify() first.")

        // copy keeps the user's other fields and replaces only the signature.
        getBeacon().setUser(user.copy(signature = sig))
    }

    private fun BeaconJsBridge.openScreen(screenSelector: BeaconScreenSelector) {
        // A selector with no screen leaves the route untouched. Args are read only by the cases
        // that need them.
        val screen = screenSelector.screen ?: return
        val args = screenSelector.args

        when (screen) {
            BeaconScreens.DEFAULT -> {
                navigate(BeaconRoute.home())
            }

            BeaconScreens.SEARCH_SCREEN -> {
                // A missing first arg becomes "", so an empty args list still opens search with an
                // empty query.
                openSearch(args.firstOrNull().orEmpty())
            }

            BeaconScreens.ARTICLE_SCREEN -> {
                openArticle(args.firstOrNull().orEmpty())
            }

            BeaconScreens.CONTACT_FORM_SCREEN -> {
                navigate(BeaconRoute.askMessage())
            }

            BeaconScreens.PREVIOUS_MESSAGES -> {
                // For example, args ["42"] opens conversation 42, while [] or [""] fall back to
                // the message list.
                val threadId = args.getOrNull(0)
                if (threadId.isNullOrEmpty()) {
                    navigate(BeaconRoute.previousMessages())
                } else {
                    // Navigate to specific thread
                    navigate(BeaconRoute.conversation(threadId))
                }
            }



            BeaconScreens.CHAT -> {
                navigate(BeaconRoute.askChat())
            }

            BeaconScreens.ANSWERS -> {
                navigate(BeaconRoute.answers())
            }

            BeaconScreens.ASK -> {
                navigate(BeaconRoute.ask())
            }

            BeaconScreens.ASK_QUESTION -> {
                askQuestion(args.firstOrNull().orEmpty())
            }

            BeaconScreens.AI_ANSWERS -> {
                navigate(BeaconRoute.aiAnswers())
            }

        }
    }
}
