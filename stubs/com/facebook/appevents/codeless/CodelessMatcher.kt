// Analytics SDK stand-in.
package com.facebook.appevents.codeless

class CodelessMatcher {
    companion object {
        val received = ArrayList<CodelessMatcher>()

        fun a(instance: CodelessMatcher) = received.add(instance)
    }
}
