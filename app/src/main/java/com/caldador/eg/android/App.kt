/*
 * Configures the application process: MultiDex is installed while the base context is attached,
 * the module's API base address is set there too, and on creation the stored dark-mode preference
 * is applied.
 */
package com.caldador.eg.android

import android.content.Context
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.caldador.eg.LocalStorageManager
import com.caldador.eg.ModuleConfig
import com.caldador.eg.android.Utils.DarkModeHandler

class App : MultiDexApplication() {

    var language: String = "en"

    override fun onCreate() {
        super.onCreate()
        // Application.onCreate runs before any activity starts, so the first screen already opens
        // in the stored theme.
        if (LocalStorageManager().darkMode)
            DarkModeHandler.enableDarkMode()
        else
            DarkModeHandler.disableDarkMode()
    }

    override fun attachBaseContext(base: Context) {
        // MultiDex must be installed before super.attachBaseContext so classes in secondary dex
        // files can load.
        MultiDex.install(this)
        super.attachBaseContext(base)
        if ("production" == "staging")
            ModuleConfig.BASE_URL = "https://api.listings.example/"
        else
            ModuleConfig.BASE_URL = "https://api.listings.example/"
    }
}
