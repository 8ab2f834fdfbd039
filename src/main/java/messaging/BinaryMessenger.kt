package messaging

/** The embedding engine's: [reply] gets the answer, or null when nothing listens on [channel]. */
fun interface BinaryMessenger {
    fun send(channel: String, message: ByteArray, reply: (ByteArray?) -> Unit)
}
