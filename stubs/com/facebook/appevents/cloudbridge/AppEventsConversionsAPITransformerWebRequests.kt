// Analytics SDK stand-in.
package com.facebook.appevents.cloudbridge

import events.ConversionRequest

object AppEventsConversionsAPITransformerWebRequests {
    val received = ArrayList<ConversionRequest>()

    fun a(request: ConversionRequest) = received.add(request)
}
