package com.caldador.eg.android

import com.caldador.eg.ModuleConfig
import com.caldador.eg.stubs.backend.BackendStub
import org.junit.After
import org.junit.Before

/** The backend stand-in on a free port for each test, with the app pointed at it through ModuleConfig. */
abstract class BackendRun {
    lateinit var backend: BackendStub

    @Before
    fun startBackend() {
        backend = BackendStub.start(0)
        ModuleConfig().setup("http://127.0.0.1:${backend.port()}/")
    }

    @After
    fun stopBackend() = backend.stop()
}
