package persistence

class RemoteDocumentCache(private val persistence: SqlitePersistence) {
    /** Each key's contents, null where none is cached. */
    fun getAll(keys: Collection<Any?>) = keys.associateWith { key ->
        persistence.query("SELECT contents FROM remote_documents WHERE path = ?", "$key").cursor()
            .use { if (it.moveToFirst()) it.getString(0) else null }
    }
}
