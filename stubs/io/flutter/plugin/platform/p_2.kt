// Stand-in for a platform-view class of the embedding engine: it keeps the values it was handed, in order.
package io.flutter.plugin.platform

class p_2 {
    @JvmField val calls = ArrayList<Boolean>()

    fun g(value: Boolean) {
        calls.add(value)
    }
}
