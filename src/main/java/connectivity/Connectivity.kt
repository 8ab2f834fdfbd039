package connectivity

import android.net.ConnectivityManager

class Connectivity(@JvmField val manager: ConnectivityManager)
