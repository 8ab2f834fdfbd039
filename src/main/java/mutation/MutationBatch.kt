/*
 * Wraps a map from keys to nullable strings and exposes its keys.
 */
package mutation

class MutationBatch(@JvmField val mutations: Map<String, String?>) {
    fun keys() = mutations.keys
}
