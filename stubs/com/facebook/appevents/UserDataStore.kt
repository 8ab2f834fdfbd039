// Stand-in for the analytics SDK: it keeps what it was handed.
package com.facebook.appevents

import android.os.Bundle

object UserDataStore {
    @JvmField val received = ArrayList<Bundle>()

    @JvmStatic
    fun a(data: Bundle) {
        received.add(data)
    }
}
