/*
 * Gives subclasses a coroutine scope bound to the main dispatcher.
 */
package com.caldador.eg

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

open class BaseViewModel {
    val mainScope: CoroutineScope = MainScope()
}
