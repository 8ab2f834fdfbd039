// Stand-in for the analytics SDK: it keeps what it was handed.
package com.facebook.appevents

object AppEventQueue {
    @JvmField val flushed = ArrayList<FlushReason>()

    @JvmStatic
    fun b(reason: FlushReason) {
        flushed.add(reason)
    }
}
