/*
 * Holds the queue, the backfiller and the currently scheduled backfill task, which is null when
 * none is scheduled.
 */
package jobs

import persistence.IndexBackfiller
import util.AsyncQueue
import util.DelayedTask

class BackfillScheduler(@JvmField val queue: AsyncQueue, @JvmField val backfiller: IndexBackfiller) {
    @JvmField var task: DelayedTask? = null
}
