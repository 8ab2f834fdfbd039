package remote

import util.AsyncQueue
import util.DelayedTask

open class StreamBase(@JvmField val queue: AsyncQueue) {
    @JvmField var state = StreamState.Initial
    @JvmField val backoff = Backoff(1000L)
    @JvmField var healthCheck: DelayedTask? = null

    companion object {
        const val HEALTH_CHECK_DELAY = 10_000L
    }
}
