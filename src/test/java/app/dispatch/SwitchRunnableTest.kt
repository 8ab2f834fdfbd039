/*
 * Robolectric tests that run SwitchRunnable with one payload and task id at a time and check what
 * each id does to its payload. Work posted to the main looper runs when idleFor advances its
 * clock. heard records what listeners and fakes observe; JUnit gives each test a fresh instance,
 * so heard starts empty.
 */
package app.dispatch

import activity.*
import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.os.*
import android.view.View
import androidx.lifecycle.ProcessLifecycleOwner
import bridge.*
import com.facebook.appevents.*
import com.facebook.appevents.cloudbridge.*
import com.facebook.appevents.codeless.CodelessMatcher
import com.facebook.appevents.suggestedevents.ViewObserver
import com.google.android.gms.tasks.Tasks
import com.google.firebase.storage.t_2
import common.Holder
import concurrency.SerialExecutor
import connectivity.*
import events.*
import fetch.GetCredentialController
import functions.TaskFunction
import io.flutter.plugin.platform.p_2
import jobs.BackfillScheduler
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import persistence.*
import playback.*
import register.CreateCredentialController
import remote.*
import scheduling.*
import state.*
import store.BatchRunner
import streams.StreamListener
import ui.*
import util.AsyncQueue
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SwitchRunnableTest {
    private val main = Looper.getMainLooper()
    private val queue = AsyncQueue(main)
    private val heard = ArrayList<Any?>()

    /**
     * Builds and runs the dispatcher on the test thread, so effects that are not posted to a
     * looper are visible at once.
     */
    private fun run(payload: Any?, taskId: Int) = SwitchRunnable(payload, taskId).run()

    /**
     * Advances the main looper's clock by ms and runs whatever comes due; 0 runs only posts that
     * are already due.
     */
    private fun idleFor(ms: Long) = shadowOf(main).idleFor(Duration.ofMillis(ms))

    /**
     * An in-memory database gets the schema first, then each statement in order.
     */
    private fun store(vararg sql: String) = SqlitePersistence(SQLiteDatabase.create(null)).apply { sql.forEach { execute(it) } }

    @Test fun collectedInstanceIsReleasedOnTheOtherSide() {
        val codec = InstanceManagerApi.codec.value
        // The fake messenger records the last segment of the channel name and the decoded message.
        val manager = InstanceManager(Holder(InstanceManagerApi { channel, message, reply ->
            heard.add("${channel.substringAfterLast('.')} ${codec.decode(message)}")
            reply(null)
        }))
        val reference = TrackedReference(Any(), manager.referenceQueue)
        manager.identifiersByReference[reference] = 7L
        manager.strongInstances[7L] = reference
        // Queues the reference as if its referent had been collected, without waiting for garbage
        // collection.
        reference.enqueue()
        // Drops the post made at construction, so the assertion below shows that the run posted
        // releaseTask again.
        manager.handler.removeCallbacks(manager.releaseTask)
        run(manager, 1)
        assertTrue(manager.strongInstances.isEmpty() && manager.handler.hasCallbacks(manager.releaseTask))
        assertEquals("[removeStrongReference [7]]", "$heard")
    }

    @Test fun pendingActionCompletesOnceAndNotWhenReleased() {
        val runner = ActionRunner()
        val state = ActionState()
        // The same state twice, then a released one: only the first completion should be heard.
        for (s in listOf(state, state, ActionState().apply { released = true })) {
            runner.pendingAction = PendingAction(s) { heard.add(s) }
            runner.scheduled = Runnable {}
            run(runner, 2)
        }
        assertTrue(heard == listOf(state) && runner.scheduled == null)
    }

    @Test fun viewIsRefreshedAndHostActivityGoesBack() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = View(activity)
        run(ViewRefresher(view), 3)
        // Task 24 triggers a back press, which finishes a plain Activity.
        run(ActivityHost(activity), 24)
        assertTrue(shadowOf(view).wasInvalidated() && activity.isFinishing)
    }

    @Test fun controllerWorkRunsOnItsExecutor() {
        run(ControllerBinding(Controller(Handler(main)) { heard.add(4) }), 4)
        // Runs the work already posted to the handler without moving the clock.
        idleFor(0)
        assertEquals(listOf(4), heard)
    }

    @Test fun credentialCallersGetTheError() {
        val receiver = object : OutcomeReceiver<Any?, Throwable> {
            override fun onResult(result: Any?) = fail()
            override fun onError(error: Throwable) {
                // Only the first 16 characters are compared, which is exactly Failed to launch.
                heard.add(error.message!!.take(16))
            }
        }
        run(GetCredentialController(receiver), 5)
        run(CreateCredentialController(receiver), 6)
        assertEquals("[Failed to launch, Failed to launch]", "$heard")
    }

    @Test fun pendingEventsAreFlushedOnce() {
        val events = PendingEvents { heard.add(it) }
        events.events.add("open")
        run(events, 7)
        // The second flush finds the buffer empty and hands on [].
        run(events, 7)
        assertEquals("[[open], []]", "$heard")
    }

    @Test fun sdkJobsHandTheirPayloadOn() {
        val handed = listOf(ViewObserver(), FlushReason.EXPLICIT, Bundle(), ConversionRequest(), CodelessMatcher())
        // Ids 8 and 18 to 21 each pass their payload to one analytics class, which records it.
        for ((payload, id) in handed.zip(listOf(8, 18, 19, 20, 21))) run(payload, id)
        assertEquals(handed, listOf(ViewObserver.received, AppEventQueue.flushed, UserDataStore.received,
            AppEventsConversionsAPITransformerWebRequests.received, CodelessMatcher.received).map { it.last() })
        val task = t_2(IllegalStateException())
        // Task 22 rethrows what k throws, yet the assertion below expects a to be recorded after
        // k.
        assertThrows(IllegalStateException::class.java) { run(task, 22) }
        run(null, 0)
        val view = p_2()
        run(view, 29)
        assertEquals("[k, a] [false]", "${task.calls} ${view.calls}")
    }

    @Test fun transactionIsAppliedOnlyWhenItsTaskSucceeds() {
        for (fails in listOf(false, true)) {
            val datastore = HashMap<String, Any?>()
            // Writes k inside the transaction, then succeeds or fails according to fails.
            val runner = BatchRunner(queue, RemoteStore(datastore), TaskFunction {
                it.set("k", 1)
                if (fails) Tasks.forException(Exception("no")) else Tasks.forResult("done")
            })
            run(runner, 9)
            // Lets the work posted to the main looper run before the result is read.
            idleFor(0)
            val result = runner.result.task
            heard.add(listOf(datastore["k"], result.exception?.message ?: result.result))
        }
        // Success applies k=1 and yields done; failure leaves k unset and reports the exception
        // message no.
        assertEquals("[[1, done], [null, no]]", "$heard")
    }

    @Test fun processSendsPauseBeforeStop() {
        val owner = ProcessLifecycleOwner()
        for (resumed in listOf(1, 0)) {
            // A resumed count of 1 leaves the state unchanged; at 0 the final CREATED is ON_STOP's
            // target, reached after ON_PAUSE.
            owner.resumedCounter = resumed
            run(owner, 10)
            heard.add(owner.registry.state)
        }
        assertEquals("[INITIALIZED, CREATED]", "$heard")
    }

    @Test fun playbackChangesAndErrorsReachTheListener() {
        var state = 2
        val monitor = PlaybackMonitor({ state }) { heard.add(it) }
        run(monitor, 11)
        // The same value twice: the second poll reports nothing until the state changes to 3.
        run(monitor, 11)
        state = 3
        run(monitor, 11)
        run(ErrorCallback({ heard.add(it.message) }, Exception("lost")), 13)
        assertEquals("[READY, ENDED, lost]", "$heard")
    }

    @Test fun connectivityNamesTheActiveTransports() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val receiver = ConnectivityReceiver(Connectivity(manager)) { heard.add(it) }
        // Robolectric's default active network is expected to report mobile.
        run(receiver, 14)
        // With no active network, the list falls back to none.
        shadowOf(manager).setActiveNetworkInfo(null)
        run(receiver, 14)
        assertEquals("[[mobile], [none]]", "$heard")
    }

    @Test fun backfillIndexesDocumentsWithoutEntriesAndRunsAgain() {
        // Only b lacks an index entry, so the first run writes 1; the rerun after BACKFILL_DELAY
        // writes 0.
        val p = store("INSERT INTO remote_documents VALUES ('a', '1'), ('b', '2')", "INSERT INTO index_entries VALUES ('a')")
        run(BackfillScheduler(queue, IndexBackfiller(p)), 15)
        idleFor(IndexBackfiller.BACKFILL_DELAY)
        assertEquals("[Documents written: 1, Documents written: 0]", "${ShadowLog.getLogsForTag("IndexBackfiller").map { it.msg }}")
    }

    @Test fun garbageCollectionRemovesUnneededDocumentsAndQueuesTheNextRun() {
        // Only a is referenced by a mutation, so with limit 1 one of b and c may go; the test
        // expects b.
        val p = store("INSERT INTO remote_documents VALUES ('a', '1'), ('b', '2'), ('c', '3')", "INSERT INTO mutations VALUES ('u', 1, 'a', '9')")
        val scheduler = GcScheduler(queue, GarbageCollector(p), GcParams(1))
        run(scheduler, 16)
        p.query("SELECT path FROM remote_documents").forEach { heard.add(it.getString(0)) }
        assertTrue("$heard" == "[a, c]" && scheduler.hasRun && scheduler.task != null)
    }

    @Test fun pendingMigrationBuildsOverlaysOnce() {
        // Batch 2 rewrites a and sets b to null, so the overlays end as a=y and b=null.
        val p = store("INSERT INTO data_migrations VALUES ('BUILD_OVERLAYS')", "INSERT INTO mutation_queues VALUES ('u')",
            "INSERT INTO mutations VALUES ('u', 1, 'a', 'x'), ('u', 2, 'a', 'y'), ('u', 2, 'b', NULL)")
        run(Holder(p), 17)
        p.query("SELECT * FROM document_overlays").forEach { heard.add((0..2).map(it::getString)) }
        // Adds nothing if the migration row was removed, which the expected output requires.
        p.query("SELECT * FROM data_migrations").forEach { heard.add(it) }
        assertEquals("[[u, a, y], [u, b, null]]", "$heard")
    }

    @Test fun deferredWorkAndSavedStateAreHandedOverOnce() {
        val runner = DeferredRunnable { heard.add(23) }
        val restorer = StateRestorer(StateOwner(), Bundle())
        val saved = restorer.savedState
        // Order 23, 25, 23: the second deferred run must add nothing.
        for (id in listOf(23, 25, 23)) run(if (id == 23) runner else restorer, id)
        assertTrue(heard == listOf(23) && restorer.owner.registry.restored === saved && restorer.savedState == null)
    }

    @Test fun serialExecutorRunsOneTaskATurnInOrder() {
        val turns = ArrayDeque<Runnable>()
        // The delegate only collects turns, so the test decides when each one runs.
        val executor = SerialExecutor { turns.add(it) }
        executor.execute { heard.add('a') }
        executor.execute { heard.add('b') }
        turns.removeFirst().run()
        // A size of 2 means the first turn ran only a and queued a turn of its own next to the
        // remaining one.
        heard.add(turns.size)
        while (turns.isNotEmpty()) turns.removeFirst().run()
        assertEquals("[a, 2, b]", "$heard")
    }

    @Test fun openStreamSchedulesOneHealthCheck() {
        val stream = StreamBase(queue)
        // Nonzero backoff shows whether the health check later resets it.
        stream.backoff.add(3)
        run(StreamListener(stream), 27)
        val check = stream.healthCheck
        run(StreamListener(stream), 27)
        // The second open reuses the pending check and leaves backoff alone.
        assertTrue(check === stream.healthCheck && stream.backoff.sum() == 3L && stream.state == StreamState.Open)
        idleFor(StreamBase.HEALTH_CHECK_DELAY)
        // After HEALTH_CHECK_DELAY the check has run, resetting backoff and marking the stream
        // Healthy.
        assertTrue(stream.backoff.sum() == 0L && stream.state == StreamState.Healthy)
    }

    @Test fun onlineStateTimesOutOnlyWhileWaiting() {
        val tracker = OnlineStateTracker { heard.add(it) }
        tracker.updateState(1)
        // From state 1 the timeout moves the state to 3, which the listener hears.
        run(tracker, 28)
        assertEquals(listOf(1, 3), heard)
        // At state 3 the timeout fails an assertion instead.
        assertThrows(AssertionError::class.java) { run(tracker, 28) }
    }
}
