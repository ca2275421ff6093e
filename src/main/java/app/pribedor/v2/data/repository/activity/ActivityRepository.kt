/*
 * Holds a mutable, nullable reference to an Activity, which stays null until something assigns it.
 */
package app.pribedor.v2.data.repository.activity

import android.app.Activity

class ActivityRepository(
    var mainActivity: Activity? = null
)
