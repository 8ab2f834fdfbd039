/*
 * Carries serialized messages to the embedding engine and rebuilds document overlays from mutation
 * batches. BasicChannel has two roles, each set up by its own constructor: send needs the
 * messenger constructor and recalculate the cache constructor, so calling the other role's method
 * throws UninitializedPropertyAccessException. MessageCodec turns objects into Java serialization
 * bytes and back.
 */
package messaging

import persistence.IndexBackfiller
import persistence.OverlayCache
import persistence.RemoteDocumentCache
import replies.ReplyHandler
import store.BatchRunner
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class BasicChannel {
    private lateinit var messenger: BinaryMessenger
    private lateinit var name: String
    private lateinit var codec: MessageCodec
    private lateinit var queue: BatchRunner
    private lateinit var overlays: OverlayCache

    constructor(messenger: BinaryMessenger, name: String, codec: MessageCodec, taskQueue: Any?) {
        this.messenger = messenger
        this.name = name
        this.codec = codec
    }

    constructor(documents: RemoteDocumentCache, queue: BatchRunner, overlays: OverlayCache, indexes: IndexBackfiller, type: Int) {
        this.queue = queue
        this.overlays = overlays
    }

    fun send(message: Any?, reply: ReplyHandler) = messenger.send(name, codec.encode(message)) { reply.reply(codec.decode(it)) }

    /**
     * Batches arrive in batch_id order and each save replaces the previous one, so the newest
     * batch wins: batches {a=x} and {a=y, b=null} leave overlays a=y and b=null.
     */
    fun recalculate(documents: Map<Any?, String?>) {
        for (batch in queue.allBatches()) {
            for ((key, contents) in batch.mutations) if (key in documents) overlays.save(key, contents)
        }
    }
}

/** The embedding engine's; [reply] gets null when nothing listens. */
fun interface BinaryMessenger {
    fun send(channel: String, message: ByteArray, reply: (ByteArray?) -> Unit)
}

class MessageCodec {
    fun encode(message: Any?): ByteArray =
        ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(message) } }.toByteArray()

    /**
     * Null bytes, as in a reply when nothing listens, decode to null.
     */
    fun decode(bytes: ByteArray?) = bytes?.let { ObjectInputStream(ByteArrayInputStream(it)).use { it.readObject() } }
}
