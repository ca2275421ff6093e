// Stand-in for the generated resource class of the chat SDK's compose library (not served). As with any library R in a merged app, the ids are the app's own: src/main/res must declare these resources pinned to these ids.
@file:Suppress("ClassName", "ObjectPropertyName")

package io.getstream.chat.android.compose

object R {
    object drawable {
        const val stream_compose_ic_reaction_love_selected = 2131231420
        const val stream_compose_ic_reaction_thumbs_down_selected = 2131231421
        const val stream_compose_ic_reaction_thumbs_up = 2131231422
        const val stream_compose_ic_reaction_wut = 2131231423
    }

    object plurals {
        const val stream_compose_message_list_thread_footnote = 2131886112
    }
}
