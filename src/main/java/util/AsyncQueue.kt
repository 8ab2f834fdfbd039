package util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class AsyncQueue(looper: Looper) {
    private val handler = Handler(looper)
    @JvmField val executor = Executor { handler.post(it) }

    fun enqueueAfterDelay(timerId: TimerId, delayMs: Long, task: Runnable) =
        DelayedTask(task).also { handler.postDelayed(it, delayMs) }
}

class DelayedTask(private val task: Runnable) : Runnable {
    private var cancelled = false

    override fun run() {
        if (!cancelled) task.run()
    }

    fun cancel() {
        cancelled = true
    }
}
