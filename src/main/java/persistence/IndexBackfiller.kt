/*
 * Holds a SqlitePersistence and a class-wide backfill delay constant.
 */
package persistence

class IndexBackfiller(@JvmField val persistence: SqlitePersistence) {
    companion object {
        const val BACKFILL_DELAY = 60_000L
    }
}
