// Stand-in for a storage SDK task: it keeps its calls in order.
package com.google.firebase.storage

class t_2(private val failure: RuntimeException? = null) {
    val calls = ArrayList<String>()

    fun k() {
        calls.add("k")
        failure?.let { throw it }
    }

    fun a() = calls.add("a")
}
