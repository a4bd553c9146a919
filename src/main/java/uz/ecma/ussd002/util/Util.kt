/*
 * Holds debug-logging helpers and initViewModel, which returns the owner's stored view model of
 * the class or has the factory create and store one.
 */
package uz.ecma.ussd002.util

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

fun myLog(message: String, tag: String = "TTT") {
    Log.d(tag, message)
}

/** Names the caller's class before the message. */
fun myLog(caller: Any, message: String, tag: String) = myLog("${caller.javaClass.simpleName}: $message", tag)

fun <T : ViewModel> initViewModel(
    owner: ViewModelStoreOwner,
    factory: ViewModelProvider.Factory,
    modelClass: Class<T>
): T = ViewModelProvider(owner, factory)[modelClass]
