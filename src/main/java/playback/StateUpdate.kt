package playback

class StateUpdate(@JvmField val listener: PlaybackListener, @JvmField val state: Int)
