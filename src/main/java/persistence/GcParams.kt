package persistence

class GcParams(@JvmField val limit: Int) {
    companion object {
        const val COLLECTION_DELAY = 300_000L
    }
}
