package persistence

class GarbageCollector(@JvmField val persistence: SqlitePersistence)
