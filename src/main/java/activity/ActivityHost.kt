/*
 * Wraps an Activity; dispatch triggers that activity's back-press handling.
 */
package activity

import android.app.Activity

class ActivityHost(@JvmField val activity: Activity) {
    companion object {
        @JvmStatic
        fun dispatch(host: ActivityHost) = host.activity.onBackPressed()
    }
}
