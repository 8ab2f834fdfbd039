package remote

/** The health check: a stream still open is healthy. */
class StreamTask(@JvmField val stream: StreamBase, @JvmField val type: Int) : Runnable {
    override fun run() {
        stream.healthCheck = null
        if (stream.state == StreamState.Open) stream.state = StreamState.Healthy
    }
}
