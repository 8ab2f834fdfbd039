/*
 * A function that starts a Task, given a Transaction to write into.
 */
package functions

import com.google.android.gms.tasks.Task
import store.Transaction

fun interface TaskFunction {
    fun apply(transaction: Transaction): Task<Any?>
}
