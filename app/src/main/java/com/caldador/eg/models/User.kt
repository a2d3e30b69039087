package com.caldador.eg.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The signed-in user; token and loginType are stamped on the client and stored with it as JSON.
 */
@Serializable
data class User(
    val id: String? = null,
    val name: String? = null,
    var token: String? = null,
    var loginType: String? = null
) {
    fun convertToString(): String = Json.encodeToString(this)

    companion object {
        fun getInstanceFromString(string: String): User? =
            runCatching { Json.decodeFromString<User>(string) }.getOrNull()
    }
}
