// Stand-in for androidx.lifecycle's ProcessLifecycleOwner, whose fields are private: its registry keeps the current state.
package androidx.lifecycle

class ProcessLifecycleOwner {
    @JvmField val registry = Registry()
    @JvmField var resumedCounter = 0
    @JvmField var startedCounter = 0
    @JvmField var pauseSent = false
    @JvmField var stopSent = false

    class Registry {
        @JvmField var state = Lifecycle.State.INITIALIZED

        fun handleLifecycleEvent(event: Lifecycle.Event) {
            state = event.targetState
        }
    }
}
