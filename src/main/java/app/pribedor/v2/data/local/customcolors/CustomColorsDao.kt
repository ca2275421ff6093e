/*
 * Stores the three chosen colours (me, partner, shared) as hex strings in preferences and rebuilds
 * them into a CustomColors value. Any entry that is not set takes its default colour.
 */
package app.pribedor.v2.data.local.customcolors

import android.content.SharedPreferences

import androidx.compose.ui.graphics.Color

import app.pribedor.v2.data.local.Dao
import app.pribedor.v2.data.model.customcolors.CustomColorType
import app.pribedor.v2.data.model.customcolors.CustomColors
import app.pribedor.v2.data.model.customcolors.defaultMeColor
import app.pribedor.v2.data.model.customcolors.defaultPartnersColor
import app.pribedor.v2.data.model.customcolors.defaultSharedColor
import app.pribedor.v2.ext.fromHex

import javax.inject.Inject

class CustomColorsDao @Inject constructor(
    preferences: SharedPreferences
) : Dao(preferences) {
    /**
     * Each colour is looked up on its own, so one saved entry can be used alongside defaults for
     * the other two.
     */
    fun getColors(): CustomColors =
        CustomColors(
            me = getString(MyColor)?.let { Color.fromHex(it) } ?: defaultMeColor,
            partner = getString(PartnersColor)?.let { Color.fromHex(it) } ?: defaultPartnersColor,
            shared = getString(SharedColor)?.let { Color.fromHex(it) } ?: defaultSharedColor
        )

    /**
     * Writes the string as given, with no parsing. It must be in the form Color.fromHex reads,
     * because getColors parses it on every call.
     */
    fun saveColor(
        typ: CustomColorType,
        color: String
    ) {
        when (typ) {
            CustomColorType.Me -> setString(MyColor, color)
            CustomColorType.Partner -> setString(PartnersColor, color)
            CustomColorType.Shared -> setString(SharedColor, color)
        }
    }

    companion object {
        // Local
        val MyColor = "CUSTOM_COLORS_MY_COLOR"
        val PartnersColor = "CUSTOM_COLORS_PARTNERS_COLOR"
        val SharedColor = "CUSTOM_COLORS_SHARED_COLOR"
    }
}
