package messaging

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

class MessageCodec {
    fun encode(message: Any?): ByteArray =
        ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(message) } }.toByteArray()

    fun decode(bytes: ByteArray?) = bytes?.let { ObjectInputStream(ByteArrayInputStream(it)).use { it.readObject() } }
}
