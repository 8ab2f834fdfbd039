package playback

class ErrorCallback(@JvmField val listener: PlaybackListener, @JvmField val error: Exception) {
    fun onError() = listener.onError(error)
}
