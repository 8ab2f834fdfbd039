package playback

import app.dispatch.SwitchRunnable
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
