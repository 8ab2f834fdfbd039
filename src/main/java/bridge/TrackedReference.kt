package bridge

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

class TrackedReference(instance: Any, queue: ReferenceQueue<Any>) : WeakReference<Any>(instance, queue)
