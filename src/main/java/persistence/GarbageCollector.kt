/*
 * Plain holders for a collector's persistence, a limit with a delay constant, and a
 * removed-document count.
 */
package persistence

class GarbageCollector(@JvmField val persistence: SqlitePersistence)

class GcParams(@JvmField val limit: Int) {
    companion object {
        const val COLLECTION_DELAY = 300_000L
    }
}

class GcResults(@JvmField val documentsRemoved: Int)
