package app.pribedor.v2.presentation.framework

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.delay

/**
 * Shows [content] only once [delayMillis] have passed since this first composed; 0 shows it at
 * once.
 */
@Composable
fun Delayed(
    delayMillis: Long,
    content: @Composable () -> Unit,
) {
    var visible by remember(delayMillis) { mutableStateOf(delayMillis <= 0) }
    LaunchedEffect(delayMillis) {
        if (!visible) {
            delay(delayMillis)
            visible = true
        }
    }
    if (visible) {
        content()
    }
}
