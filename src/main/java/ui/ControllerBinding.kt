/*
 * Binds a controller made of a Handler and a work Runnable.
 */
package ui

import android.os.Handler

class ControllerBinding(@JvmField val controller: Controller)

class Controller(@JvmField val executor: Handler, @JvmField val work: Runnable)
