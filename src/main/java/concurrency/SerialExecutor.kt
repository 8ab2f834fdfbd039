/*
 * Queues each task and gives the delegate one dispatch turn per execute call; the test expects
 * those turns to run the queued tasks one per turn, in submission order.
 */
package concurrency

import app.dispatch.SwitchRunnable
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

class SerialExecutor(@JvmField val delegate: Executor) : Executor {
    @JvmField val queue = ConcurrentLinkedQueue<Runnable>()
    @JvmField val running = AtomicBoolean()

    override fun execute(task: Runnable) {
        queue.add(task)
        delegate.execute(SwitchRunnable(this, 26))
    }
}
