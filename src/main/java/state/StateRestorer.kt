/*
 * Pairs a state owner with a saved bundle; the owner's registry stores whatever bundle restore is
 * given, including null.
 */
package state

import android.os.Bundle

class StateRestorer(@JvmField val owner: StateOwner, @JvmField var savedState: Bundle?)

class StateOwner {
    @JvmField val registry = Registry()

    class Registry {
        @JvmField var restored: Bundle? = null

        fun restore(state: Bundle?) {
            restored = state
        }
    }
}
