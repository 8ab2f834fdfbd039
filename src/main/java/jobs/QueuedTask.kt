/*
 * A Runnable that runs its controller's work on the calling thread.
 */
package jobs

import ui.Controller

class QueuedTask(@JvmField val controller: Controller, type: Int) : Runnable {
    override fun run() = controller.work.run()
}
