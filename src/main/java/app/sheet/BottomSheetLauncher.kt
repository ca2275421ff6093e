/*
 * Shows and dismisses the sheet fragment on a BeaconActivity, locating it by one fixed tag so show
 * never adds a second copy.
 */
package app.sheet

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.melvinia.beacon.Beacon
import com.melvinia.beacon.internal.presentation.extension.requireActivity
import com.melvinia.beacon.ui.BeaconActivity
import app.core.DeviceIdStore

object BottomSheetLauncher {
    private fun isSheetShown(activity: Activity): Boolean {
        return activity.findSheet() != null;
    }

    fun show(context: Context) {
        val activity = context.requireActivity()
        // A context whose activity is not a BeaconActivity, or one already showing the sheet,
        // leaves everything as is.
        if (activity is BeaconActivity && !isSheetShown(activity)) {
            val fm = activity.supportFragmentManager
            // Showing after state is saved would make the fragment commit throw
            // IllegalStateException, so the sheet is skipped instead.
            if (!fm.isStateSaved) {
                val beaconId = Beacon.beaconId()
                val deviceId = DeviceIdStore.instance().deviceId()
                // The !! throws when no beacon id is available.
                BeaconBottomSheetFragment.newInstance(beaconId!!, deviceId)
                    .show(fm, "BeaconBottomSheetDialogFragment")
            }
        }
    }

    fun dismiss(activity: Activity) {
        // With no sheet found this does nothing.
        activity.findSheet()?.cancelLoading()
    }

    private fun Activity.findSheet(): BeaconBottomSheetFragment? {
        // A non-AppCompatActivity has no support fragment manager here, so the lookup yields null.
        val fm = (this as? AppCompatActivity)?.supportFragmentManager
        return fm?.findFragmentByTag("BeaconBottomSheetDialogFragment") as? BeaconBottomSheetFragment
    }
}
