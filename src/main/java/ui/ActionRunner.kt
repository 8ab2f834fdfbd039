package ui

class ActionRunner {
    @JvmField var pendingAction: PendingAction? = null
    @JvmField var scheduled: Runnable? = null
}
