/*
 * Completes a BatchRunner's result from a finished task, applying the transaction's buffered
 * writes only on success.
 */
package completion

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import store.BatchRunner
import store.Transaction

class CompletionListener(type: Int, @JvmField val runner: BatchRunner, @JvmField val transaction: Transaction) :
    OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        if (task.isSuccessful) {
            // Committed before the result is set, so anyone who sees the result finds the writes
            // already applied.
            transaction.commit()
            runner.result.setResult(task.result)
        } else {
            runner.result.setException(task.exception!!)
        }
    }
}
