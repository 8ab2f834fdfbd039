/*
 * Holds an outcome receiver and returns it from resultCallback.
 */
package fetch

import android.os.OutcomeReceiver

class GetCredentialController(private val callback: OutcomeReceiver<Any?, Throwable>) {
    fun resultCallback() = callback
}
