/*
 * Adapts any Executor into a coroutine dispatcher using kotlinx asCoroutineDispatcher.
 */
package coroutines

import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

object ExecutorDispatchers {
    @JvmStatic
    fun dispatcherFor(executor: Executor) = executor.asCoroutineDispatcher()
}
