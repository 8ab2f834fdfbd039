package playback

class StateUpdate(@JvmField val listener: PlaybackListener, @JvmField val state: Int)

fun interface PlaybackListener {
    fun onStateChanged(state: PlaybackState)
}
