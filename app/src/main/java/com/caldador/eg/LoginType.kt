/*
 * Provider names as plain string constants, held in a companion object.
 */
package com.caldador.eg

public interface LoginType {
    companion object {
        const val GOOGLE = "google"
        const val FACEBOOK = "facebook"
    }
}
