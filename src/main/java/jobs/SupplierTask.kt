/*
 * Deletes at most params.limit remote documents that no mutation refers to and reports how many
 * were removed; with a referenced and b and c unreferenced, limit 1 removes just one of them.
 */
package jobs

import persistence.GarbageCollector
import persistence.GcParams
import persistence.GcResults
import java.util.function.Supplier

class SupplierTask(type: Int, @JvmField val collector: GarbageCollector, @JvmField val params: GcParams) :
    Supplier<GcResults> {
    override fun get() = GcResults(collector.persistence.db.compileStatement(
        "DELETE FROM remote_documents WHERE path IN (SELECT path FROM remote_documents WHERE path NOT IN (SELECT document_key FROM mutations) LIMIT ?)"
    ).use { it.bindLong(1, params.limit.toLong()); it.executeUpdateDelete() })
}
