package messaging

import persistence.IndexBackfiller
import persistence.OverlayCache
import persistence.RemoteDocumentCache
import replies.ReplyHandler
import store.BatchRunner

/** A named channel on a messenger, or one user's overlay calculator. */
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

    /** Saves each document's overlay from the queue's mutations, the last batch winning. */
    fun recalculate(documents: Map<Any?, String?>) {
        for (batch in queue.allBatches()) {
            for ((key, contents) in batch.mutations) if (key in documents) overlays.save(key, batch.batchId, contents)
        }
    }
}
