/*
 * Formats java.time and Kotlin durations through DurationFormat, with minutes as the default
 * smallest unit; java durations pass through whole milliseconds, which drops anything finer.
 */
package app.pribedor.v2.presentation.ext

import java.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * android.icu version
 */
fun Duration.format(
    unit: DurationFormat.Unit = DurationFormat.Unit.MINUTE,
): String = toMillis().toDuration(DurationUnit.MILLISECONDS).format(unit)

fun kotlin.time.Duration.format(
    unit: DurationFormat.Unit = DurationFormat.Unit.MINUTE,
): String = DurationFormat.format(this, unit)
