// Stand-in for the chat SDK's upload ProgressCallback type (stream-chat-android 6.x, not served); no caller reports progress.
package io.getstream.chat.android.client.utils

interface ProgressCallback
