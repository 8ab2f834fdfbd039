package events

import java.util.function.Consumer

class PendingEvents(private val receiver: Consumer<List<Any?>>) {
    @JvmField val events = ArrayList<Any?>()

    fun flush() {
        val flushed = ArrayList(events)
        events.clear()
        receiver.accept(flushed)
    }
}
