/*
 * Pairs a connectivity manager with an event sink that receives transport-name lists.
 */
package connectivity

import android.net.ConnectivityManager

class ConnectivityReceiver(@JvmField val connectivity: Connectivity, @JvmField val events: EventSink)

class Connectivity(@JvmField val manager: ConnectivityManager)

fun interface EventSink {
    fun success(value: Any?)
}
