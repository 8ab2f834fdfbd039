// Stand-in: the real one keeps these fields private.
package androidx.lifecycle

class ProcessLifecycleOwner {
    val registry = Registry()
    var resumedCounter = 0
    var startedCounter = 0
    var pauseSent = false
    var stopSent = false

    class Registry {
        var state = Lifecycle.State.INITIALIZED

        fun handleLifecycleEvent(event: Lifecycle.Event) {
            state = event.targetState
        }
    }
}
