package ui

import scheduling.ActionState

class PendingAction(@JvmField val state: ActionState, private val action: Runnable) {
    fun complete() {
        state.finished = true
        action.run()
    }
}
