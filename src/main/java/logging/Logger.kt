/*
 * Formats the message and logs it at priority Log.VERBOSE plus level, so level 4 gives ERROR.
 */
package logging

import android.util.Log

object Logger {
    @JvmStatic
    fun log(level: Int, tag: String, format: String, vararg args: Any?) {
        Log.println(Log.VERBOSE + level, tag, format.format(*args))
    }
}
