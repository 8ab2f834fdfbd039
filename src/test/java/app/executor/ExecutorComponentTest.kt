/*
 * Tests ExecutorComponent: each of the four components must build a dispatcher that sends work to
 * the executor registered under its own qualifier, and checkTimestampRange must accept only nanos
 * and seconds within its bounds.
 */
package app.executor

import annotations.*
import components.ComponentResolver
import components.Qualified
import kotlinx.coroutines.CoroutineDispatcher
import org.junit.Assert.*
import org.junit.Test
import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext

class ExecutorComponentTest {
    @Test fun eachComponentDispatchesOnTheExecutorOfItsQualifier() {
        val ran = ArrayList<Any>()
        val qualifiers = listOf(Lightweight::class.java, Background::class.java, Blocking::class.java, UiThread::class.java)
        // Each executor records its qualifier instead of running the work, so ran shows which
        // executor each dispatch reached.
        val resolver = ComponentResolver(qualifiers.associate { q -> Qualified(q, Executor::class.java) to Executor { ran += q } })
        for (c in listOf(ExecutorComponent.LIGHTWEIGHT, ExecutorComponent.BACKGROUND, ExecutorComponent.BLOCKING, ExecutorComponent.UI)) {
            (c.create(resolver) as CoroutineDispatcher).dispatch(EmptyCoroutineContext) {}
        }
        assertEquals(qualifiers, ran)
        // With no components registered, the lookup's IllegalArgumentException propagates.
        assertThrows(IllegalArgumentException::class.java) { ExecutorComponent.UI.create(ComponentResolver(emptyMap())) }
    }

    @Test fun timestampsOutsideTheRangeAreRejected() {
        ExecutorComponent.checkTimestampRange(0, -62135596800L)
        ExecutorComponent.checkTimestampRange(999999999, 253402300799L)
        // One step past each bound, for nanos and for seconds, must be rejected.
        for ((nanos, seconds) in listOf(-1 to 0L, 1000000000 to 0L, 0 to -62135596801L, 0 to 253402300800L)) {
            assertThrows(IllegalArgumentException::class.java) { ExecutorComponent.checkTimestampRange(nanos, seconds) }
        }
    }
}
