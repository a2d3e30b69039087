/*
 * Returns a context whose resources use the given language code, and also makes that language the
 * JVM default locale.
 */
package com.caldador.eg.android.Utils

import android.content.Context
import android.os.Build
import java.util.Locale

object LocalizationUtil {
    fun applyLanguageContext(context: Context,language: String): Context {
        var mContext: Context? = context
        try {
            val locale = Locale(language)
            val configuration = context.resources.configuration
            val displayMetrics = context.resources.displayMetrics
            Locale.setDefault(locale)
            // From API 17 the locale goes into a new configuration context that callers must use.
            // Below that, the shared resources are updated in place and the original context is
            // returned. Any exception also leaves the original context as the result.
            if (isAtLeastSdkVersion(17)) {
                configuration.setLocale(locale)
                mContext = context.createConfigurationContext(configuration)
            } else {
                configuration.locale = locale
                context.resources.updateConfiguration(configuration, displayMetrics)
            }

        } catch (e: Exception) {
        }

        return mContext!!
    }


    private fun isAtLeastSdkVersion(versionCode: Int): Boolean {
        return Build.VERSION.SDK_INT >= versionCode
    }


}
