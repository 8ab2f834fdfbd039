// Stand-in for an engine class: it keeps what it is handed.
package io.flutter.plugin.platform

class p_2 {
    val calls = ArrayList<Boolean>()

    fun g(value: Boolean) = calls.add(value)
}
