package ui

import android.os.Handler

/** Does its [work] on [executor]'s thread. */
class Controller(@JvmField val executor: Handler, @JvmField val work: Runnable)
