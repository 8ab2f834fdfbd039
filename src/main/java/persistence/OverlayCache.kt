package persistence

class OverlayCache(private val persistence: SqlitePersistence, private val uid: String) {
    fun save(key: String, batchId: Int, overlay: String?) =
        persistence.execute("INSERT OR REPLACE INTO document_overlays VALUES (?, ?, ?, ?)", uid, key, batchId, overlay)
}
