package playback

enum class PlaybackState {
    IDLE, BUFFERING, READY, ENDED;

    companion object {
        @JvmStatic
        fun of(state: Int) = entries[state]
    }
}
