package connectivity

class ConnectivityReceiver(@JvmField val connectivity: Connectivity, @JvmField val events: EventSink)
