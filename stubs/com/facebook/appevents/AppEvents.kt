// Analytics SDK stand-ins: each keeps what it is handed.
package com.facebook.appevents

import android.os.Bundle

enum class FlushReason { EXPLICIT }

object AppEventQueue {
    val flushed = ArrayList<FlushReason>()

    fun b(reason: FlushReason) = flushed.add(reason)
}

object UserDataStore {
    val received = ArrayList<Bundle>()

    fun a(data: Bundle) = received.add(data)
}
