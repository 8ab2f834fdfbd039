/*
 * Holds an online state that starts at 0 and notifies the listener only on a real change; the
 * tests expect a timeout to move state 1 to 3.
 */
package remote

import logging.Logger
import util.DelayedTask
import java.util.function.IntConsumer

class OnlineStateTracker(private val listener: IntConsumer) {
    @JvmField var timeoutTask: DelayedTask? = null
    @JvmField var state = 0

    fun log(message: String) = Logger.log(1, "OnlineStateTracker", "%s", message)

    fun updateState(newState: Int) {
        if (newState != state) {
            state = newState
            listener.accept(newState)
        }
    }
}
