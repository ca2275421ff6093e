package app.pribedor.v2.data.model.customcolors

import android.content.Context

/**
 * Function form of [defaultCustomColors]; in a file of its own, as its JVM name matches the getter
 * of [defaultCustomColors] in CustomColorsKt.
 */
fun getDefaultCustomColors(): CustomColors = defaultCustomColors

val Context.pribedorCustomColors: CustomColors
    get() = defaultCustomColors
