/*
 * Polls an integer playback state and tells the listener only about changes. check compares the
 * source's value with the last one seen, records it, then dispatches a StateUpdate through task id
 * 12; the initial -1 means any other first value is reported. ErrorCallback delivers a stored
 * error to its consumer.
 */
package playback

import app.dispatch.SwitchRunnable
import java.util.function.Consumer
import java.util.function.IntSupplier

class PlaybackMonitor(private val source: IntSupplier, @JvmField val listener: PlaybackListener) {
    @JvmField var state = -1

    companion object {
        @JvmStatic
        fun check(monitor: PlaybackMonitor) {
            val state = monitor.source.asInt
            if (state != monitor.state) {
                monitor.state = state
                SwitchRunnable(StateUpdate(monitor.listener, state), 12).run()
            }
        }
    }
}

class StateUpdate(@JvmField val listener: PlaybackListener, @JvmField val state: Int)

fun interface PlaybackListener {
    fun onStateChanged(state: PlaybackState)
}

enum class PlaybackState {
    IDLE, BUFFERING, READY, ENDED;

    companion object {
        @JvmStatic
        fun of(state: Int) = entries[state]
    }
}

class ErrorCallback(@JvmField val callback: Consumer<Exception>, @JvmField val error: Exception) {
    fun onError() = callback.accept(error)
}
