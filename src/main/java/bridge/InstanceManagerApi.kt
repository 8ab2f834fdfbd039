package bridge

import messaging.BinaryMessenger
import messaging.MessageCodec

class InstanceManagerApi(@JvmField val messenger: BinaryMessenger) {
    companion object {
        @JvmField
        val codec = lazy { MessageCodec() }
    }
}
