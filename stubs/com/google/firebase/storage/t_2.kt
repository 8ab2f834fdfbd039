// Stand-in for a storage SDK task: it keeps the calls made on it, in order; k() throws [failure] when given.
package com.google.firebase.storage

class t_2(private val failure: RuntimeException? = null) {
    @JvmField val calls = ArrayList<String>()

    fun k() {
        calls.add("k")
        failure?.let { throw it }
    }

    fun a() {
        calls.add("a")
    }
}
