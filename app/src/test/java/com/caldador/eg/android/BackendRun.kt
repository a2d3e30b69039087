package com.caldador.eg.android

import com.caldador.eg.ModuleConfig
import com.caldador.eg.stubs.backend.BackendStub
import org.junit.After
import org.junit.Before

/** The backend stand-in on a free port for each test, with the app pointed at it through ModuleConfig. */
abstract class BackendRun {
    lateinit var backend: BackendStub

    /** What reached the main thread uncaught (from a coroutine, say): on a device the app ends there. */
    private var crash: Throwable? = null

    @Before
    fun startBackend() {
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
        backend = BackendStub.start(0)
        ModuleConfig().setup("http://127.0.0.1:${backend.port()}/")
    }

    @After
    fun stopBackend() {
        backend.stop()
        crash?.let { throw AssertionError("the app crashed", it) }
    }
}
