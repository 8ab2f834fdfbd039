/*
 * Wraps any target object and names the transports a network offers.
 */
package common

import android.net.NetworkCapabilities

class Holder(@JvmField val target: Any?) {
    companion object {
        /** By TRANSPORT_ constant. */
        private val TRANSPORTS = listOf("mobile", "wifi", "bluetooth", "ethernet", "vpn")

        /**
         * Null capabilities, or none of the five transports present, yields the single entry none.
         */
        @JvmStatic
        fun connectionTypes(capabilities: NetworkCapabilities?) =
            TRANSPORTS.filterIndexed { i, _ -> capabilities?.hasTransport(i) == true }.ifEmpty { listOf("none") }
    }
}
