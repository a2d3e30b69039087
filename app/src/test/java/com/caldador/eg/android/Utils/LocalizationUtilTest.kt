package com.caldador.eg.android.Utils

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalizationUtilTest {
    @Test
    fun givesAContextInTheChosenLanguage() {
        val context = LocalizationUtil.applyLanguageContext(RuntimeEnvironment.getApplication(), "ar")
        assertEquals("ar", context.resources.configuration.locales[0].language)
    }
}
