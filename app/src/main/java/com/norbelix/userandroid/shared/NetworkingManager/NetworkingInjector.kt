/*
 * Supplies a new LocalStorageManager per call; all of them share one Settings store.
 */
package com.norbelix.userandroid.shared.NetworkingManager

import com.caldador.eg.LocalStorageManager

class NetworkingInjector {
    fun provideLocalStorageManager(): LocalStorageManager {
        return LocalStorageManager()
    }
}
