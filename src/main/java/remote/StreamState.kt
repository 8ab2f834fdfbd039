package remote

enum class StreamState { Initial, Open, Healthy }
