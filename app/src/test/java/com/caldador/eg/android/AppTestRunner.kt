package com.caldador.eg.android

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Starts the app as Android does: the manifest's content providers (androidx.startup, which hands
 * Settings() its context) are installed before App.onCreate. Robolectric leaves them out unless
 * its test environment is asked to install them.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    /**
     * Answers still on their way when a test ends reach the main looper later: they are run here,
     * in the test that asked for them, and not at the start of the next one.
     */
    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        val idle = bootstrappedMethod.declaringClass.classLoader
            .loadClass("org.robolectric.shadows.ShadowLooper").getMethod("idleMainLooper")
        repeat(10) { Thread.sleep(50); idle.invoke(null) }
        super.afterTest(method, bootstrappedMethod)
    }
}
