package persistence

import android.database.sqlite.SQLiteDatabase
import auth.User
import store.BatchRunner
import java.util.function.Supplier

/** The local store in [db]. */
class SqlitePersistence(@JvmField val db: SQLiteDatabase) {
    @JvmField val remoteDocuments = RemoteDocumentCache(this)

    init {
        for (table in listOf(
            "data_migrations (migration_name TEXT PRIMARY KEY)",
            "mutation_queues (uid TEXT PRIMARY KEY)",
            "mutations (uid TEXT, batch_id INTEGER, document_key TEXT, contents TEXT)",
            "remote_documents (path TEXT PRIMARY KEY, contents TEXT)",
            "document_overlays (uid TEXT, document_key TEXT, largest_batch_id INTEGER, overlay TEXT, PRIMARY KEY (uid, document_key))",
            "index_entries (document_key TEXT PRIMARY KEY)"
        )) db.execSQL("CREATE TABLE IF NOT EXISTS $table")
    }

    fun query(sql: String, vararg args: String) = Query(db, sql, args)

    fun execute(sql: String, vararg args: Any?) = db.execSQL(sql, args)

    fun <T> runTransaction(name: String, supplier: Supplier<T>): T {
        db.beginTransaction()
        try {
            return supplier.get().also { db.setTransactionSuccessful() }
        } finally {
            db.endTransaction()
        }
    }

    fun mutationQueue(user: User, indexManager: IndexBackfiller) = BatchRunner(this, user)

    fun indexManager(user: User) = IndexBackfiller(this)

    fun overlayCache(user: User) = OverlayCache(this, user.uid)
}
