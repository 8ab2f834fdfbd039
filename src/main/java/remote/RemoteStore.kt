/*
 * Wraps the key-value map that committed transactions write into.
 */
package remote

class RemoteStore(@JvmField val datastore: MutableMap<String, Any?>)
