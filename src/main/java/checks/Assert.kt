/*
 * Throws AssertionError carrying the message whenever the condition is false.
 */
package checks

object Assert {
    @JvmStatic
    fun check(message: String, condition: Boolean) {
        if (!condition) throw AssertionError(message)
    }
}
