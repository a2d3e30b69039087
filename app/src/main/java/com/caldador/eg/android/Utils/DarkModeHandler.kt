/*
 * Forces the app-wide AppCompat night mode on or off; neither call reads or stores the user's
 * choice, so callers must persist it themselves.
 */
package com.caldador.eg.android.Utils

import androidx.appcompat.app.AppCompatDelegate

object DarkModeHandler {

    fun enableDarkMode() {
        AppCompatDelegate.setDefaultNightMode(
            AppCompatDelegate.MODE_NIGHT_YES
        )
    }

    fun disableDarkMode() {
        AppCompatDelegate.setDefaultNightMode(
            AppCompatDelegate.MODE_NIGHT_NO
        )
    }

}
