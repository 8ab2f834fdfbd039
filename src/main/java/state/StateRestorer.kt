package state

import android.os.Bundle

class StateRestorer(@JvmField val owner: StateOwner, @JvmField var savedState: Bundle?)
