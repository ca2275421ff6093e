package app.pribedor.v2.presentation.ext

import android.content.res.Resources

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import java.time.LocalTime

/**
 * Converts pixels to dp using system density, truncating: 300 px at density 2.0 gives 150.dp.
 */
val Int.toDp: Dp get() = (this / Resources.getSystem().displayMetrics.density).toInt().dp

// Pribedor times are encoded as HHmm integers; an hour of 24 or a minute of 60 wraps to 0.
fun Int.fromPribedorIntToLocalTime(): LocalTime {
    // Padding makes 930 read as "0930", i.e. 09:30.
    val str = toString().padStart(4, '0')

    val hours = str.substring(0, 2).toInt().let { if (it != 24) it else 0 }
    val minutes = str.substring(2).toInt().let { if (it != 60) it else 0 }

    return LocalTime.of(hours, minutes)
}
