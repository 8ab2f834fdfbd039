/*
 * Buffers writes and copies them into the datastore only on commit.
 */
package store

class Transaction(private val datastore: MutableMap<String, Any?>) {
    private val writes = HashMap<String, Any?>()

    fun set(key: String, value: Any?) = writes.put(key, value)

    fun commit() = datastore.putAll(writes)
}
