package logging

import android.util.Log

object Logger {
    /** [level] 1 is debug, up to 4 for error. */
    @JvmStatic
    fun log(level: Int, tag: String, format: String, vararg args: Any?) {
        Log.println(Log.VERBOSE + level, tag, format.format(*args))
    }
}
