/*
 * Runs a click action only while the shared flag is false, holding it true during the call so
 * overlapping calls are skipped.
 */
package app.pribedor.v2.presentation.handler

import androidx.compose.runtime.MutableState

fun (() -> Unit).handle(disabled: MutableState<Boolean>) {
    if (!disabled.value) {
        disabled.value = true
        this()
        disabled.value = false
    }
}

@JvmName("handleClick")
fun handle(onClick: () -> Unit, doubleClick: MutableState<Boolean>) = onClick.handle(doubleClick)
