/*
 * An Exception subclass that carries only a message.
 */
package errors

class UnknownCredentialException(message: String) : Exception(message)
