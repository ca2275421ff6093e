/*
 * Looks up string resources, either plain or formatted with arguments, through the injected
 * application Context.
 */
package app.pribedor.v2.data.local.app

import android.content.Context
import androidx.annotation.StringRes
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AppResources @Inject constructor(@ApplicationContext private val context: Context) {
    fun getString(@StringRes stringRes: Int): String = context.getString(stringRes)
    /**
     * formatArgs are spread into the resource's format string.
     */
    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String = context.getString(resId, *formatArgs)
}
