/*
 * Holds the next pending action and a scheduled runnable; complete marks the state finished before
 * running the action.
 */
package ui

import scheduling.ActionState

class ActionRunner {
    @JvmField var pendingAction: PendingAction? = null
    @JvmField var scheduled: Runnable? = null
}

class PendingAction(@JvmField val state: ActionState, private val action: Runnable) {
    fun complete() {
        state.finished = true
        action.run()
    }
}
