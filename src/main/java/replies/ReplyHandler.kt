/*
 * Turns a channel reply into a Result: a non-list means no connection, a list of two or more
 * elements is an error, and anything else succeeds with its first element.
 */
package replies

class ReplyHandler(@JvmField val callback: (Result<Any?>) -> Unit, type: Int) {
    fun reply(reply: Any?) = callback(
        when {
            reply !is List<*> -> Result.failure(IllegalStateException("Unable to establish connection on channel."))
            // E.g. [E, bad] gives E: bad (null); an empty list succeeds with null.
            reply.size > 1 -> Result.failure(IllegalStateException("${reply[0]}: ${reply[1]} (${reply.getOrNull(2)})"))
            else -> Result.success(reply.firstOrNull())
        }
    )
}
