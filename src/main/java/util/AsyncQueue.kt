package util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** Runs tasks in order on [looper]'s thread. */
class AsyncQueue(looper: Looper) {
    private val handler = Handler(looper)
    @JvmField val executor = Executor { handler.post(it) }

    fun enqueueAfterDelay(timerId: TimerId, delayMs: Long, task: Runnable) =
        DelayedTask(timerId, task).also { handler.postDelayed(it, delayMs) }
}
