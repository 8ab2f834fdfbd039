package playback

import java.util.function.Consumer

/** Hands [error] to [callback]. */
class ErrorCallback(@JvmField val callback: Consumer<Exception>, @JvmField val error: Exception) {
    fun onError() = callback.accept(error)
}
