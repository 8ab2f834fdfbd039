/*
 * Keeps an OutcomeReceiver and hands the same instance back from resultCallback.
 */
package register

import android.os.OutcomeReceiver

class CreateCredentialController(private val callback: OutcomeReceiver<Any?, Throwable>) {
    fun resultCallback() = callback
}
