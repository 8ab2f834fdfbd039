/*
 * Tracks shared instances by Long identifier: weak references map to identifiers both ways, strong
 * instances are held by identifier, and collected references land on referenceQueue. Construction
 * posts releaseTask on the main looper after 3000 ms; the tests expect that task to release queued
 * references and then post itself again.
 */
package bridge

import android.os.Handler
import android.os.Looper
import app.dispatch.SwitchRunnable
import common.Holder
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

class InstanceManager(@JvmField val finalizationListener: Holder) {
    @JvmField val referenceQueue = ReferenceQueue<Any>()
    @JvmField val identifiersByReference = HashMap<TrackedReference, Long>()
    @JvmField val weakInstances = HashMap<Long, TrackedReference>()
    @JvmField val strongInstances = HashMap<Long, Any>()
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField val releaseTask = SwitchRunnable(this, 1)
    @JvmField val releaseInterval = 3000L
    @JvmField var finalizationStopped = false

    init {
        handler.postDelayed(releaseTask, releaseInterval)
    }
}

class TrackedReference(instance: Any, queue: ReferenceQueue<Any>) : WeakReference<Any>(instance, queue)
