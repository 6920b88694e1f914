/*
 * Follows the device orientation sensor and, only while the system auto-rotate setting is 1,
 * reports a rotation through onRotate. The rotation is chosen by the first of 0, 90, 180 or 270
 * that MiscUtils.isCloseHue matches against the angle. The 90 and 270 readings are reported
 * swapped. A reading equal to the previous one is dropped.
 */
package app.dialog

import android.content.Context
import android.provider.Settings
import android.view.OrientationEventListener
import app.util3.MiscUtils

class AutoRotateListener(context: Context, private val onRotate: ValueCallback) :
    OrientationEventListener(context) {
    private var lastOrientation: Int = 0
    private val contextProvider = { context }
    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN) return  // 手机平放时，检测不到有效的角度
        val auto = Settings.System.getInt(
            contextProvider().contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0
        )

        if (auto == 1) {
            // lastOrientation starts at 0, so a first reading of exactly 0 is dropped. It is only
            // updated while auto-rotate is on.
            if (lastOrientation == orientation) return
            lastOrientation = orientation
            if (orientation >= 0) {
                when {
                    MiscUtils.isCloseHue(orientation, 0) -> {
                        onRotate.invoke(0)
                    }

                    MiscUtils.isCloseHue(orientation, 90) -> {
                        // A reading near 90 reports 270, and one near 270 reports 90. 0 and 180
                        // pass through unchanged.
                        onRotate.invoke(270)
                    }

                    MiscUtils.isCloseHue(orientation, 180) -> onRotate.invoke(180)

                    MiscUtils.isCloseHue(orientation, 270) -> {
                        onRotate.invoke(90)
                    }
                }
            }
        }
    }
}
