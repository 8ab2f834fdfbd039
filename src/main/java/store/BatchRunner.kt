/*
 * result is a TaskCompletionSource that is finished from outside, as CompletionListener does.
 * allBatches works only on a runner built with the per-user constructor, since the primary
 * constructor leaves persistence and uid unset.
 */
package store

import auth.User
import com.google.android.gms.tasks.TaskCompletionSource
import mutation.MutationBatch
import persistence.SqlitePersistence

/** Runs [updateFunction] on a transaction; made by [SqlitePersistence], a user's mutation queue. */
class BatchRunner(@JvmField val queue: Any?, @JvmField val remoteStore: Any?, @JvmField val updateFunction: Any?) {
    @JvmField val result = TaskCompletionSource<Any?>()
    private lateinit var persistence: SqlitePersistence
    private lateinit var uid: String

    constructor(persistence: SqlitePersistence, user: User) : this(null, null, null) {
        this.persistence = persistence
        uid = user.uid
    }

    fun allBatches(): ArrayList<MutationBatch> {
        val batches = LinkedHashMap<Int, HashMap<String, String?>>()
        // Rows are grouped by batch_id in ascending order, and a repeated key within one batch
        // keeps its last row, e.g. (1,a,x), (2,a,y), (2,b,null) gives [{a=x}, {a=y, b=null}].
        persistence.query("SELECT batch_id, document_key, contents FROM mutations WHERE uid = ? ORDER BY batch_id", uid)
            .forEach { batches.getOrPut(it.getInt(0)) { HashMap() }[it.getString(1)] = it.getString(2) }
        return batches.values.mapTo(ArrayList()) { MutationBatch(it) }
    }
}
