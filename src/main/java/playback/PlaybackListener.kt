package playback

interface PlaybackListener {
    fun onStateChanged(state: PlaybackState)

    fun onError(error: Exception)
}
