/*
 * Runs one of twenty-nine task bodies, or a fallback, on whatever thread executes it. It picks the
 * body by taskId and casts payload to the type that body needs, so a payload of the wrong type
 * throws ClassCastException when run, not when constructed. The class keeps no state of its own,
 * and every branch reads and writes fields of the payload object. Branches 15, 16 and 26 build a
 * new SwitchRunnable with the same payload and id and hand it to a queue or executor, which keeps
 * a cycle going. Branches 15 and 16 reschedule unconditionally after their delay, while 26
 * resubmits only while its queue is non-empty.
 */
package app.dispatch

import activity.ActivityHost
import activity.DeferredRunnable

import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

import auth.User

import bridge.BoundSupplier
import bridge.InstanceManager
import bridge.InstanceManagerApi
import bridge.RemoveCallback
import bridge.TrackedReference

import checks.Assert

import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason
import com.facebook.appevents.UserDataStore
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests
import com.facebook.appevents.codeless.CodelessMatcher
import com.facebook.appevents.suggestedevents.ViewObserver
import com.google.firebase.storage.t_2

import common.Holder

import completion.CompletionListener

import concurrency.SerialExecutor

import connectivity.ConnectivityReceiver

import errors.UnknownCredentialException

import events.ConversionRequest
import events.PendingEvents

import fetch.GetCredentialController

import functions.TaskFunction

import io.flutter.plugin.platform.p_2

import jobs.BackfillScheduler
import jobs.QueuedTask
import jobs.SupplierTask

import logging.Logger

import messaging.BasicChannel

import persistence.GcParams
import persistence.IndexBackfiller
import persistence.RowCallback
import persistence.SqlitePersistence

import playback.ErrorCallback
import playback.PlaybackMonitor
import playback.PlaybackState
import playback.StateUpdate

import register.CreateCredentialController

import remote.OnlineStateTracker
import remote.RemoteStore
import remote.StreamBase
import remote.StreamState
import remote.StreamTask

import replies.ReplyHandler

import scheduling.GcScheduler

import state.StateRestorer

import store.BatchRunner
import store.Transaction

import streams.StreamListener

import ui.ActionRunner
import ui.ControllerBinding
import ui.ViewRefresher

import util.AsyncQueue
import util.TimerId

/**
 * Runs one of several small tasks, picked by [taskId], against the captured [payload].
 */
class SwitchRunnable(@JvmField val payload: Any?, @JvmField val taskId: Int) : Runnable {

    override fun run() {
        // Any taskId outside 0 to 28 takes the else branch.
        when (taskId) {

            0 -> {
                // nothing to run for this task
            }

            1 -> {
                val manager = payload as InstanceManager
                // Once finalizationStopped is true the branch does nothing, neither draining nor
                // reposting, which ends the periodic cycle.
                if (!manager.finalizationStopped) {
                    while (true) {
                        // poll returns null as soon as the queue is empty, and the elvis break
                        // then ends the loop, so one run drains only the references already
                        // enqueued.
                        val reference = manager.referenceQueue.poll() as TrackedReference? ?: break
                        // A null identifier means the reference was not in the map, and it is
                        // skipped without touching the instance maps or sending a message.
                        val identifier = manager.identifiersByReference.remove(reference)
                        if (identifier != null) {
                            manager.weakInstances.remove(identifier)
                            manager.strongInstances.remove(identifier)
                            val listener = manager.finalizationListener
                            val api = listener.target as InstanceManagerApi
                            val callback = RemoveCallback(0, identifier)
                            // After both local maps drop the identifier, the message carries that
                            // single identifier in a one-element list, and the reply goes to a
                            // ReplyHandler wrapping a RemoveCallback for the same identifier.
                            BasicChannel(
                                api.messenger,
                                "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference",
                                InstanceManagerApi.codec.value,
                                null
                            ).send(listOf(identifier), ReplyHandler(callback, 3))
                        }
                    }
                    // Reposts releaseTask after releaseInterval on each run that passes the
                    // finalizationStopped check, whether or not any reference was found.
                    manager.handler.postDelayed(manager.releaseTask, manager.releaseInterval)
                }
            }

            2 -> {
                val runner = payload as ActionRunner
                val pending = runner.pendingAction
                if (pending != null) {
                    val state = pending.state
                    // An action whose state is already released or finished is left alone, so
                    // complete is only called on one still in progress.
                    if (!state.released && !state.finished) {
                        pending.complete()
                    }
                }
                // Cleared in every case, including when there is no pending action.
                runner.scheduled = null
            }

            3 -> (payload as ViewRefresher).refresh()

            4 -> {
                val controller = (payload as ControllerBinding).controller
                // The work is posted to the controller's executor instead of running on this
                // thread.
                controller.executor.post(QueuedTask(controller, 15))
            }

            // Branches 5 and 6 report the same UnknownCredentialException text through their own
            // controller's result callback.
            5 -> (payload as GetCredentialController).resultCallback()
                .onError(UnknownCredentialException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."))

            6 -> (payload as CreateCredentialController).resultCallback()
                .onError(UnknownCredentialException("Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."))

            7 -> (payload as PendingEvents).flush()

            8 -> ViewObserver.a(payload as ViewObserver)

            9 -> {
                val runner = payload as BatchRunner
                val remoteStore = runner.remoteStore as RemoteStore
                // The transaction wraps the remote store's datastore, and the completion listener
                // runs on the async queue's executor and receives both the runner and that
                // transaction.
                val transaction = Transaction(remoteStore.datastore)
                (runner.updateFunction as TaskFunction).apply(transaction)
                    .addOnCompleteListener((runner.queue as AsyncQueue).executor, CompletionListener(4, runner, transaction))
            }

            10 -> {
                val owner = payload as ProcessLifecycleOwner
                val registry = owner.registry
                // ON_PAUSE is sent only when no activity is resumed. ON_STOP is sent only when
                // none is started and a pause was already sent, so stop never precedes pause; with
                // resumedCounter 0 and startedCounter 1, only ON_PAUSE is dispatched.
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    owner.stopSent = true
                }
            }

            11 -> PlaybackMonitor.check(payload as PlaybackMonitor)

            12 -> {
                val update = payload as StateUpdate
                // The raw update.state is mapped through PlaybackState.of before the listener sees
                // it.
                update.listener.onStateChanged(PlaybackState.of(update.state))
            }

            13 -> (payload as ErrorCallback).onError()

            14 -> {
                val receiver = payload as ConnectivityReceiver
                val sink = receiver.events
                val manager = receiver.connectivity.manager
                // Reads the capabilities of whichever network is currently active and passes the
                // derived connection types to the event sink.
                sink.success(Holder.connectionTypes(manager.getNetworkCapabilities(manager.activeNetwork)))
            }

            15 -> {
                val scheduler = payload as BackfillScheduler
                val backfiller = scheduler.backfiller
                // The backfill runs inside a persistence transaction, and its returned count is
                // what the log line reports.
                val written = backfiller.persistence.runTransaction("Backfill Indexes", BoundSupplier(backfiller, 13))
                Logger.log(1, "IndexBackfiller", "Documents written: %s", written)
                // Re-enqueues this same branch after BACKFILL_DELAY and keeps the returned handle
                // in scheduler.task, so the backfill repeats for as long as the queue runs it.
                scheduler.task = scheduler.queue.enqueueAfterDelay(TimerId.INDEX_BACKFILL, IndexBackfiller.BACKFILL_DELAY, SwitchRunnable(scheduler, 15))
            }

            16 -> {
                val scheduler = payload as GcScheduler
                val collector = scheduler.collector
                // If the transaction throws, hasRun stays unchanged and no next collection is
                // scheduled, because both of those steps come after it.
                collector.persistence.runTransaction("Collect garbage", SupplierTask(5, collector, scheduler.params))
                scheduler.hasRun = true
                // As in branch 15, the handle for the next run is stored in scheduler.task.
                scheduler.task = scheduler.queue.enqueueAfterDelay(TimerId.GARBAGE_COLLECTION, GcParams.COLLECTION_DELAY, SwitchRunnable(scheduler, 16))
            }

            17 -> {
                val migration = payload as Holder
                // A one-element array serves as a mutable flag that the RowCallback can set while
                // the migration rows are scanned.
                val pending = arrayOf(false)
                val persistence = migration.target as SqlitePersistence
                persistence.query("SELECT migration_name FROM data_migrations").forEach(RowCallback(pending, 1))
                if (pending[0]) {
                    val uids = HashSet<String>()
                    val cursor = persistence.query("SELECT DISTINCT uid FROM mutation_queues").cursor()
                    // use closes the cursor even when reading a row throws.
                    cursor.use {
                        while (it.moveToNext()) {
                            uids.add(it.getString(0))
                        }
                    }
                    val documentCache = persistence.remoteDocuments
                    for (uid in uids) {
                        val user = User(uid)
                        val queue = persistence.mutationQueue(user, persistence.indexManager(user))
                        // Keys from every batch of this user's queue are merged into one set, so a
                        // key shared by several batches is fetched once.
                        val keys: MutableSet<Any?> = HashSet()
                        val batches = queue.allBatches()
                        for (batch in batches) {
                            keys.addAll(batch.keys())
                        }
                        val overlays = persistence.overlayCache(user)
                        // Overlays are recalculated per user, from that user's queue, overlay
                        // cache and index manager.
                        BasicChannel(documentCache, queue, overlays, persistence.indexManager(user), 11)
                            .recalculate(documentCache.getAll(keys))
                    }
                    // The migration row is deleted only after every uid has been processed, so an
                    // exception partway through leaves it in place.
                    persistence.execute("DELETE FROM data_migrations WHERE migration_name = ?", "BUILD_OVERLAYS")
                }
            }

            18 -> AppEventQueue.b(payload as FlushReason)

            19 -> UserDataStore.a(payload as Bundle)

            20 -> AppEventsConversionsAPITransformerWebRequests.a(payload as ConversionRequest)

            21 -> CodelessMatcher.a(payload as CodelessMatcher)

            22 -> {
                val task = payload as t_2
                try {
                    // The finally block makes a() run even if k() throws.
                    task.k()
                } finally {
                    task.a()
                }
            }

            23 -> {
                val runner = payload as DeferredRunnable
                val deferred = runner.deferred
                // deferred is cleared only after run returns, so a second call does nothing; if
                // run throws, the field stays set.
                if (deferred != null) {
                    deferred.run()
                    runner.deferred = null
                }
            }

            24 -> ActivityHost.dispatch(payload as ActivityHost)

            25 -> {
                val restorer = payload as StateRestorer
                restorer.owner.registry.restore(restorer.savedState)
                // Dropping savedState after restoring means the applied state is not held any
                // longer.
                restorer.savedState = null
            }

            26 -> {
                val executor = payload as SerialExecutor
                val queue = executor.queue
                val running = executor.running
                // compareAndSet lets only one run drain at a time; a run that finds running
                // already true returns at once without touching the queue.
                if (running.compareAndSet(false, true)) {
                    try {
                        // Each run takes at most one task, so with three queued tasks and nothing
                        // added meanwhile, the delegate executes this runnable three times.
                        queue.poll()?.run()
                    } finally {
                        // The flag is released before the emptiness check so that the resubmitted
                        // runnable can win its compareAndSet.
                        running.set(false)
                        // keep draining on the delegate while work remains
                        if (!queue.isEmpty()) {
                            executor.delegate.execute(SwitchRunnable(executor, 26))
                        }
                    }
                }
            }

            27 -> {
                val stream = (payload as StreamListener).stream
                Logger.log(1, stream.javaClass.simpleName, "(%x) Stream is open", System.identityHashCode(stream))
                // The state becomes Open before the health check is considered, whether or not one
                // is already pending.
                stream.state = StreamState.Open
                // The backoff is reset by the health check, once the stream has stayed open.
                // Schedules a health check only if none is pending, so repeated opens do not stack
                // timers.
                if (stream.healthCheck == null) {
                    stream.healthCheck = stream.queue.enqueueAfterDelay(TimerId.HEALTH_CHECK_TIMEOUT, StreamBase.HEALTH_CHECK_DELAY, StreamTask(stream, 1))
                }
            }

            28 -> {
                val tracker = payload as OnlineStateTracker
                // The timer has fired, so its handle is cleared before the state check and update.
                tracker.timeoutTask = null
                Assert.check(
                    "Timer should be canceled if we transitioned to a different state.",
                    tracker.state == 1
                )
                tracker.log("Backend didn't respond within 10 seconds\n")
                // Moves to state 3 after logging the timeout; the assertion above requires state 1
                // beforehand.
                tracker.updateState(3)
            }

            else -> (payload as p_2).g(false)
        }
    }

}
