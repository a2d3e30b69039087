/*
 * Holds a process-wide base URL that setup must assign before any read.
 */
package com.caldador.eg

class ModuleConfig {
    companion object {
        lateinit var BASE_URL: String
    }

    fun setup(url: String) {
        try {
            BASE_URL = url
        } catch (exception: Exception) {
            throw exception
        }
    }
}
