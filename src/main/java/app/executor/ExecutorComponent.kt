/*
 * Supplies four shared factories, each resolving an Executor under one qualifier annotation and
 * wrapping it as a coroutine dispatcher. A companion check also verifies that a timestamp's
 * seconds and nanoseconds lie in the supported range.
 */
package app.executor

import annotations.Background
import annotations.Blocking
import annotations.Lightweight
import annotations.UiThread

import components.ComponentFactory
import components.ComponentResolver
import components.Qualified

import coroutines.ExecutorDispatchers

import java.util.concurrent.Executor

/**
 * Component factory that hands out a coroutine dispatcher for one kind of executor.
 * */
class ExecutorComponent(@JvmField val type: Int) : ComponentFactory {
    override fun create(resolver: ComponentResolver): Any {
        // Types 0, 1 and 2 pick Lightweight, Background and Blocking; any other value, not only 3,
        // resolves the UiThread executor.
        return when (type) {
            0 -> {
                val executor: Executor = resolver.get(Qualified(Lightweight::class.java, Executor::class.java))
                ExecutorDispatchers.dispatcherFor(executor)
            }

            1 -> {
                val executor: Executor = resolver.get(Qualified(Background::class.java, Executor::class.java))
                ExecutorDispatchers.dispatcherFor(executor)
            }

            2 -> {
                val executor: Executor = resolver.get(Qualified(Blocking::class.java, Executor::class.java))
                ExecutorDispatchers.dispatcherFor(executor)
            }

            else -> {
                val executor: Executor = resolver.get(Qualified(UiThread::class.java, Executor::class.java))
                ExecutorDispatchers.dispatcherFor(executor)
            }
        }
    }

    /**
     * These four instances cover the ids that create distinguishes; a new ExecutorComponent with
     * any other id yields the UI dispatcher.
     */
    companion object {
        @JvmField
        val LIGHTWEIGHT = ExecutorComponent(0)

        @JvmField
        val BACKGROUND = ExecutorComponent(1)

        @JvmField
        val BLOCKING = ExecutorComponent(2)

        @JvmField
        val UI = ExecutorComponent(3)

        /**
         * Rejects timestamps outside 0001-01-01T00:00:00Z up to, but not including, 10000-01-01T00:00:00Z.
         */
        @JvmStatic
        fun checkTimestampRange(nanoseconds: Int, seconds: Long) {
            // require throws IllegalArgumentException, and nanoseconds must be 0 through
            // 999,999,999, so 1,000,000,000 is rejected.
            require(nanoseconds >= 0 && nanoseconds < 1000000000) {
                "Timestamp nanoseconds out of range: $nanoseconds"
            }
            // The lower bound is inclusive and the upper exclusive: 253402300799 passes, while
            // 253402300800 throws.
            require(-62135596800L <= seconds && seconds < 253402300800L) {
                "Timestamp seconds out of range: $seconds"
            }
        }
    }
}
