/*
 * Declares the suspending login call that turns a token into a User.
 */
package com.caldador.eg.User

import com.caldador.eg.models.User

interface UserRepository {
    suspend fun login(token: String): User
}
