/*
 * Wraps a stream whose opening the dispatch tests exercise.
 */
package streams

import remote.StreamBase

class StreamListener(@JvmField val stream: StreamBase)
