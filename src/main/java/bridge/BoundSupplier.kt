/*
 * Copies into index_entries every remote document path that has no entry yet and returns how many
 * rows it added, e.g. 1 when only one of two documents lacked an entry.
 */
package bridge

import persistence.IndexBackfiller
import java.util.function.Supplier

class BoundSupplier(@JvmField val backfiller: IndexBackfiller, type: Int) : Supplier<Int> {
    override fun get() = backfiller.persistence.db.compileStatement(
        "INSERT INTO index_entries SELECT path FROM remote_documents WHERE path NOT IN (SELECT document_key FROM index_entries)"
    ).use { it.executeUpdateDelete() }
}
