/*
 * Holds garbage-collection inputs, the next scheduled run or null, and whether a run has happened.
 */
package scheduling

import persistence.GarbageCollector
import persistence.GcParams
import util.AsyncQueue
import util.DelayedTask

class GcScheduler(@JvmField val queue: AsyncQueue, @JvmField val collector: GarbageCollector, @JvmField val params: GcParams) {
    @JvmField var task: DelayedTask? = null
    @JvmField var hasRun = false
}
