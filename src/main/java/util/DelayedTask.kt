package util

class DelayedTask(@JvmField val timerId: TimerId, private val task: Runnable) : Runnable {
    private var cancelled = false

    override fun run() {
        if (!cancelled) task.run()
    }

    fun cancel() {
        cancelled = true
    }
}
