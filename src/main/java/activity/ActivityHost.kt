package activity

import android.app.Activity

class ActivityHost(@JvmField val activity: Activity) {
    companion object {
        /** Sends a back press to the activity. */
        @JvmStatic
        fun dispatch(host: ActivityHost) = host.activity.onBackPressed()
    }
}
