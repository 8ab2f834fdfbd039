package mutation

class MutationBatch(@JvmField val batchId: Int, @JvmField val mutations: Map<String, String?>) {
    fun keys() = mutations.keys
}
