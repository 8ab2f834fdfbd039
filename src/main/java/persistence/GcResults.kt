package persistence

class GcResults(@JvmField val documentsRemoved: Int)
