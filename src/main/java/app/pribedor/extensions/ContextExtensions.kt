/*
 * Context helpers for reading theme attributes, display width, the clipboard and the device's
 * country. The attribute readers resolve through the current theme and prefer a referenced
 * resource id over the raw value. The country lookup tries the SIM first, then the network or CDMA
 * property, then the locale, and finally a fixed default.
 */
package app.pribedor.extensions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.telephony.TelephonyManager
import android.util.TypedValue

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import java.util.Locale

val Context.displayWidthPixels: Int
    get() = resources.displayMetrics.widthPixels

@ColorInt
fun Context.getColorAttr(@AttrRes attrResId: Int): Int {
    val typedValue = TypedValue()
    // With resolveRefs true, references are followed. A nonzero resourceId is used as the color
    // resource; otherwise data is passed to getColor in its place.
    theme.resolveAttribute(attrResId, typedValue, true)
    return ContextCompat.getColor(
        this,
        if (typedValue.resourceId != 0) typedValue.resourceId else typedValue.data,
    )
}

fun Context.getDimenResAttr(@AttrRes attrResId: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attrResId, typedValue, true)
    // Returns a resource id when one was resolved and the raw data otherwise, so the caller may
    // get an id rather than a size.
    return if (typedValue.resourceId != 0) {
        typedValue.resourceId
    } else {
        typedValue.data
    }
}

fun Context.getDrawableAttr(@AttrRes attrResId: Int): Drawable? {
    val typedValue = TypedValue()
    theme.resolveAttribute(attrResId, typedValue, true)
    // Uses the same id-or-data choice as getColorAttr, and a null from ContextCompat.getDrawable
    // is passed through.
    return ContextCompat.getDrawable(
        this,
        if (typedValue.resourceId != 0) typedValue.resourceId else typedValue.data,
    )
}

fun Context.saveTextToClipboard(label: String, text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, text)
    // Replaces the current primary clip. The label only describes the clip; text is the content.
    clipboard.setPrimaryClip(clip)
}

// Maps the CDMA home operator's mobile country code to an ISO country code
private fun getCdmaCountryIso(): String? {
    // Any failure lands in the catch and yields null: a missing reflection target, a property
    // shorter than three characters, or a non-numeric prefix.
    try {
        val c = Class.forName("android.os.SystemProperties")
        val get =
            c.getMethod("get", String::class.java)
        // The first three characters are parsed as the country code. For example, a value
        // beginning 310 maps to US.
        val mcc = (get.invoke(c, "ro.cdma.home.operator.numeric") as String).substring(0, 3)
        return when (mcc.toInt()) {
            204 -> "NL"
            232 -> "AT"
            255 -> "UA"
            460 -> "CN"
            247 -> "LV"
            283 -> "AM"
            310, 311, 312, 316 -> "US"
            330 -> "PR"
            414 -> "MM"
            434 -> "UZ"
            450 -> "KR"
            455 -> "MO"
            619 -> "SL"
            634 -> "SD"
            262 -> "DE"
            else -> null
        }
    } catch (_: Exception) {
    }
    return null
}

fun Context.getDeviceCountryCode(): String {
    var countryIso: String?
    val locale: String
    val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    // try to get country based on SIM
    countryIso = tm.simCountryIso
    // Only a two-letter code is accepted; anything else falls through to the next source. For
    // example, a SIM value of GB returns gb.
    if (countryIso != null && countryIso.length == 2) {
        locale = countryIso.lowercase(Locale.ROOT)
        return locale
    }

    // CDMA phones read the home operator property instead of the network country.
    countryIso = if (tm.phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
        getCdmaCountryIso()
    } else {
        tm.networkCountryIso
    }

    if (countryIso?.length == 2) {
        locale = countryIso.lowercase(Locale.ROOT)
        return locale
    }

    // Reads the country of the first configured locale, which may be empty and then fails the
    // length check.
    countryIso = resources.configuration.locales[0].country
    if (countryIso?.length == 2) {
        locale = countryIso.lowercase(Locale.ROOT)
        return locale
    }

    // Reached only when no source gave a two-letter code.
    return "us"
}
