/*
 * Wraps a View; refresh invalidates it so that it is redrawn.
 */
package ui

import android.view.View

class ViewRefresher(@JvmField val view: View) {
    fun refresh() = view.invalidate()
}
