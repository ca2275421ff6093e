/*
 * Splits a Kotlin duration into days down to milliseconds and joins the nonzero parts with spaces.
 * Each part is a locale-formatted number followed by the first letter of ICU's short unit name, or
 * the first two letters for milliseconds. Anything below the requested smallest unit is dropped,
 * not rounded.
 */
package app.pribedor.v2.presentation.ext

import android.icu.text.MeasureFormat
import android.icu.text.NumberFormat
import android.icu.util.MeasureUnit
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
android.icu version
 */
object DurationFormat {

    /**
     * format walks these entries in declaration order, from DAY down, so each count comes from
     * what the larger units left over.
     */
    enum class Unit {
        DAY,
        HOUR,
        MINUTE,
        SECOND,
        MILLISECOND
    }

    /**
     * Read once when the object is first used, so a later change of the default locale is not
     * picked up.
     */
    val locale: Locale = Locale.getDefault()

    fun format(
        duration: kotlin.time.Duration,
        smallestUnit: Unit = Unit.SECOND,
    ): String = buildList {
        var remainder = duration

        // Example: 3,725 seconds with smallest unit SECOND gives 0 days (skipped), then 1 hour
        // leaving 125 s, then 2 minutes leaving 5 s, then 5 seconds, so "1h 2m 5s" in English.
        Unit.entries.forEach { unit ->
            val component = calculateComponent(unit, remainder)

            remainder -= when (unit) {
                Unit.DAY -> component.toDuration(DurationUnit.DAYS)
                Unit.HOUR -> component.toDuration(DurationUnit.HOURS)
                Unit.MINUTE -> component.toDuration(DurationUnit.MINUTES)
                Unit.SECOND -> component.toDuration(DurationUnit.SECONDS)
                Unit.MILLISECOND -> component.toDuration(DurationUnit.MILLISECONDS)
            }

            val unitDisplayName = unitDisplayName(unit)

            val formattedComponent = if (component > 0) {
                "${NumberFormat.getInstance(locale).format(component)}$unitDisplayName"
            } else {
                null
            }

            if (formattedComponent != null) {
                add(formattedComponent)
            }

            // The loop ends at the smallest unit; if no part was added, as for 30 seconds with
            // MINUTE, a single zero part such as "0m" is returned.
            if (unit == smallestUnit) {
                val smallestFormattedComponent =
                    "${NumberFormat.getInstance(locale).format(0)}$unitDisplayName"
                if (isEmpty()) {
                    add(smallestFormattedComponent)
                }
                return@buildList
            }
        }
    }.joinToString(separator = " ")

    /**
     * toLong truncates, so 1.9 hours counts as 1 hour and the rest carries into the smaller units.
     */
    private fun calculateComponent(
        unit: Unit,
        remainder: kotlin.time.Duration,
    ): Long = when (unit) {
        Unit.DAY -> remainder.toDouble(DurationUnit.DAYS)
        Unit.HOUR -> remainder.toDouble(DurationUnit.HOURS)
        Unit.MINUTE -> remainder.toDouble(DurationUnit.MINUTES)
        Unit.SECOND -> remainder.toDouble(DurationUnit.SECONDS)
        Unit.MILLISECOND -> remainder.toDouble(DurationUnit.MILLISECONDS)
    }.toLong()

    private fun unitDisplayName(
        unit: Unit,
    ): String = MeasureFormat.getInstance(locale, MeasureFormat.FormatWidth.SHORT)
        .run {
            when (unit) {
                Unit.DAY -> getUnitDisplayName(MeasureUnit.DAY).substring(0, 1)
                Unit.HOUR -> getUnitDisplayName(MeasureUnit.HOUR).substring(0, 1)
                Unit.MINUTE -> getUnitDisplayName(MeasureUnit.MINUTE).substring(0, 1)
                Unit.SECOND -> getUnitDisplayName(MeasureUnit.SECOND).substring(0, 1)
                Unit.MILLISECOND -> getUnitDisplayName(MeasureUnit.MILLISECOND).substring(0, 2)
            }
        }
}
