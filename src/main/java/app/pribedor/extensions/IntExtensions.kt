/*
 * Scales this Int by the system display density and truncates: 10 at 2.75 gives 27.
 */
package app.pribedor.extensions

import android.content.res.Resources

val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()
