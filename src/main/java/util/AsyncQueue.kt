/*
 * Posts work to one Looper's Handler: executor posts tasks at once, and enqueueAfterDelay posts
 * them after a delay and returns a handle that can cancel them.
 */
package util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class AsyncQueue(looper: Looper) {
    private val handler = Handler(looper)
    @JvmField val executor = Executor { handler.post(it) }

    fun enqueueAfterDelay(timerId: TimerId, delayMs: Long, task: Runnable) =
        DelayedTask(handler, task).also { handler.postDelayed(task, delayMs) }
}

class DelayedTask(private val handler: Handler, private val task: Runnable) {
    /**
     * Removes every pending post of this same Runnable instance.
     */
    fun cancel() = handler.removeCallbacks(task)
}
