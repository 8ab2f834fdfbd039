package remote

/** The delay before the next reconnect. */
class Backoff(private val initialDelayMs: Long) {
    @JvmField var delayMs = initialDelayMs

    fun reset() {
        delayMs = initialDelayMs
    }
}
