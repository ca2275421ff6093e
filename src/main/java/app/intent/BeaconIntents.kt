/*
 * Builds intents that open BeaconActivity on a given screen, with every public factory delegating
 * to buildIntent.
 */
package app.intent

import android.content.Context
import android.content.Intent
import com.melvinia.beacon.model.BeaconScreens
import com.melvinia.beacon.ui.BeaconActivity

object BeaconIntents {

    fun createConversationIntent(context: Context, conversationId: String): Intent {
        return buildIntent(
            context,
            BeaconScreens.PREVIOUS_MESSAGES,
            arrayListOf(conversationId)
        )
    }

    fun createChatIntent(context: Context): Intent {
        return buildIntent(context, BeaconScreens.CHAT, arrayListOf())
    }

    fun createPreviousMessagesIntent(context: Context): Intent {
        return buildIntent(context, BeaconScreens.PREVIOUS_MESSAGES, arrayListOf())
    }

    private fun buildIntent(
        context: Context,
        screen: BeaconScreens,
        args: ArrayList<String>
    ): Intent {
        return Intent(
            context,
            BeaconActivity::class.java
        ).apply {
            // NEW_TASK allows starting from a non-activity context; CLEAR_TOP reuses an existing
            // BeaconActivity, finishing activities above it.
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            putExtra("com.melvinia.beacon.uiBeaconScreenKey", screen)
            // The args extra is left out when empty, so chat and previous-messages intents carry
            // only the screen, while the conversation intent adds its id.
            if (args.isNotEmpty())
                putStringArrayListExtra("com.melvinia.beacon.uiBeaconScreenArgsKey", args)
        }
    }
}
