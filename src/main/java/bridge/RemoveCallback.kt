package bridge

import logging.Logger

class RemoveCallback(type: Int, @JvmField val identifier: Long) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        result.onFailure { Logger.log(4, "InstanceManager", "Failed to remove reference %d: %s", identifier, it.message) }
    }
}
