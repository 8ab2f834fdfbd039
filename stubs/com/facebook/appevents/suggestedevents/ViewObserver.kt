// Analytics SDK stand-in.
package com.facebook.appevents.suggestedevents

class ViewObserver {
    companion object {
        val received = ArrayList<ViewObserver>()

        fun a(instance: ViewObserver) = received.add(instance)
    }
}
