package mutation

/** New contents by document key, null for a delete. */
class MutationBatch(@JvmField val batchId: Int, @JvmField val mutations: Map<String, String?>) {
    fun keys() = mutations.keys
}
