package remote

class StreamTask(@JvmField val stream: StreamBase, type: Int) : Runnable {
    override fun run() {
        stream.healthCheck = null
        if (stream.state == StreamState.Open) stream.state = StreamState.Healthy
    }
}
