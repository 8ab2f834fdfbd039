/*
 * Holds the messenger for the instance-manager channel and one lazily built codec shared by every
 * instance; RemoveCallback only reports failed removals.
 */
package bridge

import logging.Logger
import messaging.BinaryMessenger
import messaging.MessageCodec

class InstanceManagerApi(@JvmField val messenger: BinaryMessenger) {
    companion object {
        @JvmField
        val codec = lazy { MessageCodec() }
    }
}

class RemoveCallback(type: Int, @JvmField val identifier: Long) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        // Level 4 plus Log.VERBOSE is Log.ERROR; a successful result is ignored.
        result.onFailure { Logger.log(4, "InstanceManager", "Failed to remove reference %d: %s", identifier, it.message) }
    }
}
