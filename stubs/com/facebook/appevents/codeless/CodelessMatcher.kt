// Stand-in for the analytics SDK: it keeps what it was handed.
package com.facebook.appevents.codeless

class CodelessMatcher {
    companion object {
        @JvmField val received = ArrayList<CodelessMatcher>()

        @JvmStatic
        fun a(instance: CodelessMatcher) {
            received.add(instance)
        }
    }
}
