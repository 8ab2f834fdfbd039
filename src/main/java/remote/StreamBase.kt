/*
 * Models a stream moving from Initial to Open to Healthy, with a backoff counter and at most one
 * pending health check.
 */
package remote

import util.AsyncQueue
import util.DelayedTask
import java.util.concurrent.atomic.LongAdder

open class StreamBase(@JvmField val queue: AsyncQueue) {
    @JvmField var state = StreamState.Initial
    @JvmField val backoff = LongAdder()
    @JvmField var healthCheck: DelayedTask? = null

    companion object {
        const val HEALTH_CHECK_DELAY = 10_000L
    }
}

enum class StreamState { Initial, Open, Healthy }

class StreamTask(@JvmField val stream: StreamBase, type: Int) : Runnable {
    override fun run() {
        // The check is cleared even when the stream is no longer Open; only an Open stream becomes
        // Healthy and has its backoff reset to zero.
        stream.healthCheck = null
        if (stream.state == StreamState.Open) {
            stream.state = StreamState.Healthy
            stream.backoff.reset()
        }
    }
}
