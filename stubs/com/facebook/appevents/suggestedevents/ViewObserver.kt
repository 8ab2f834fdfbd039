// Stand-in for the analytics SDK: it keeps what it was handed.
package com.facebook.appevents.suggestedevents

class ViewObserver {
    companion object {
        @JvmField val received = ArrayList<ViewObserver>()

        @JvmStatic
        fun a(instance: ViewObserver) {
            received.add(instance)
        }
    }
}
