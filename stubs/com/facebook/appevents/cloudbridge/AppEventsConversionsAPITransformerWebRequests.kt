// Stand-in for the analytics SDK: it keeps what it was handed.
package com.facebook.appevents.cloudbridge

import events.ConversionRequest

object AppEventsConversionsAPITransformerWebRequests {
    @JvmField val received = ArrayList<ConversionRequest>()

    @JvmStatic
    fun a(request: ConversionRequest) {
        received.add(request)
    }
}
