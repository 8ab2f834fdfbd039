// Stand-in for a class of the embedding engine: it keeps what it is handed.
package io.flutter.plugin.platform

class p_2 {
    val calls = ArrayList<Boolean>()

    fun g(value: Boolean) = calls.add(value)
}
