package jobs

import ui.Controller

class QueuedTask(@JvmField val controller: Controller, @JvmField val type: Int) : Runnable {
    override fun run() = controller.work.run()
}
