/*
 * Owns the SQLite database: construction creates six tables if they are missing, and every helper
 * it hands out reads and writes through it. BatchRunner reads a user's mutations, OverlayCache
 * writes that user's overlays, and RemoteDocumentCache reads documents. Query opens its cursor
 * only when cursor or forEach is called, so each call runs the SQL anew.
 */
package persistence

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import auth.User
import store.BatchRunner
import java.util.function.Consumer
import java.util.function.Supplier

class SqlitePersistence(@JvmField val db: SQLiteDatabase) {
    @JvmField val remoteDocuments = RemoteDocumentCache(this)

    init {
        for (table in listOf(
            "data_migrations (migration_name TEXT PRIMARY KEY)",
            "mutation_queues (uid TEXT PRIMARY KEY)",
            "mutations (uid TEXT, batch_id INTEGER, document_key TEXT, contents TEXT)",
            "remote_documents (path TEXT PRIMARY KEY, contents TEXT)",
            "document_overlays (uid TEXT, document_key TEXT, overlay TEXT, PRIMARY KEY (uid, document_key))",
            "index_entries (document_key TEXT PRIMARY KEY)"
        )) db.execSQL("CREATE TABLE IF NOT EXISTS $table")
    }

    fun query(sql: String, vararg args: String) = Query { db.rawQuery(sql, args) }

    fun execute(sql: String, vararg args: Any?) = db.execSQL(sql, args)

    /**
     * Commits only if the supplier returns; an exception skips setTransactionSuccessful, so
     * endTransaction rolls the work back.
     */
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

class Query(private val open: () -> Cursor) {
    fun cursor() = open()

    /**
     * The cursor is closed after the last row, and also when the callback throws.
     */
    fun forEach(callback: Consumer<Cursor>) = cursor().use { while (it.moveToNext()) callback.accept(it) }
}

class RemoteDocumentCache(private val persistence: SqlitePersistence) {
    /**
     * Runs one query per key; keys are bound as strings, and a key with no row maps to null.
     */
    fun getAll(keys: Collection<Any?>) = keys.associateWith { key ->
        persistence.query("SELECT contents FROM remote_documents WHERE path = ?", "$key").cursor()
            .use { if (it.moveToFirst()) it.getString(0) else null }
    }
}

class OverlayCache(private val persistence: SqlitePersistence, private val uid: String) {
    /**
     * The (uid, document_key) primary key makes a later save for the same document replace the
     * earlier one.
     */
    fun save(key: String, overlay: String?) = persistence.execute("INSERT OR REPLACE INTO document_overlays VALUES (?, ?, ?)", uid, key, overlay)
}

class RowCallback(@JvmField val pending: Array<Boolean>, type: Int) : Consumer<Cursor> {
    override fun accept(row: Cursor) {
        // Sets pending[0] when a row names the BUILD_OVERLAYS migration; other rows leave it
        // unchanged.
        if (row.getString(0) == "BUILD_OVERLAYS") pending[0] = true
    }
}
