/*
 * Buffers events; flush passes the receiver a copy and then clears the buffer.
 */
package events

import java.util.function.Consumer

class PendingEvents(private val receiver: Consumer<List<Any?>>) {
    @JvmField val events = ArrayList<Any?>()

    fun flush() = receiver.accept(ArrayList(events).also { events.clear() })
}
