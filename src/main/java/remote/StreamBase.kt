package remote

import util.AsyncQueue
import util.DelayedTask
import java.util.concurrent.atomic.LongAdder

open class StreamBase(@JvmField val queue: AsyncQueue) {
    @JvmField var state = StreamState.Initial
    /** Failed attempts since the stream last opened. */
    @JvmField val backoff = LongAdder()
    @JvmField var healthCheck: DelayedTask? = null

    companion object {
        const val HEALTH_CHECK_DELAY = 10_000L
    }
}
