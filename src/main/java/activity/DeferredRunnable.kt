/*
 * Holds one replaceable, nullable Runnable; the dispatch test expects it to run only once.
 */
package activity

class DeferredRunnable(@JvmField var deferred: Runnable?)
