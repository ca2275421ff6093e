/*
 * Gives injected classes access to strings, plurals, colors, drawables, dimensions and integers,
 * plus a clipboard helper, without holding an activity. Each method delegates straight to the
 * application context's resources or to context extensions, so values resolve against the
 * application context rather than any screen's context.
 */
package app.pribedor.hub

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntegerRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.pribedor.extensions.getColorAttr
import app.pribedor.extensions.getDimenResAttr
import app.pribedor.extensions.saveTextToClipboard
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.FileNotFoundException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CUPResourceHub @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    fun getString(@StringRes stringRes: Int): String = context.getString(stringRes)

    fun getString(@StringRes resId: Int, vararg formatArgs: Any?): String =
        context.getString(resId, *formatArgs)

    fun getQuantityString(@PluralsRes stringRes: Int, quantity: Int): String =
        context.resources.getQuantityString(stringRes, quantity)

    /**
     * The plural form is picked by quantity while count fills the format placeholder; for example,
     * quantity 1 with count 1 picks the "one" form and prints 1.
     */
    fun getQuantityString(@PluralsRes stringRes: Int, quantity: Int, count: Int): String =
        context.resources.getQuantityString(stringRes, quantity, count)

    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /**
     * The id here is a theme attribute, not a color resource, and is resolved by the context's
     * getColorAttr extension.
     */
    fun getColorAttr(id: Int): Int = context.getColorAttr(id)

    /**
     * With a null theme, theme attributes referenced inside the drawable are not resolved.
     */
    fun getDrawable(@DrawableRes drawableRes: Int, theme: Resources.Theme? = null): Drawable? =
        ResourcesCompat.getDrawable(context.resources, drawableRes, theme)

    /**
     * openInputStream throws FileNotFoundException when the URI cannot be opened, and
     * createFromStream returns null when the data cannot be decoded; uriString is used as the
     * source name.
     */
    @Throws(FileNotFoundException::class)
    fun getDrawable(uriString: String): Drawable? {
        val uri = Uri.parse(uriString)
        val drawableStream = context.contentResolver.openInputStream(uri)

        return Drawable.createFromStream(drawableStream, uriString)
    }

    /**
     * Returns the unrounded pixel value, while getDimensionPixelSize rounds to whole pixels.
     */
    fun getDimension(@DimenRes id: Int): Float =
        context.resources.getDimension(id)

    fun getDimensionPixelSize(@DimenRes id: Int): Int =
        context.resources.getDimensionPixelSize(id)

    /**
     * Two steps: the attribute is mapped to a dimension resource id by getDimenResAttr, then
     * converted to whole pixels.
     */
    fun getDimensionPixelSizeAttr(id: Int): Int =
        getDimensionPixelSize(context.getDimenResAttr(id))

    fun saveTextToClipboard(label: String, text: String) {
        context.saveTextToClipboard(label, text)
    }

    fun getInteger(@IntegerRes eventDurationDefaultInMinutes: Int): Int {
        return context.resources.getInteger(eventDurationDefaultInMinutes)
    }
}
