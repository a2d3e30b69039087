/*
 * Logs in with a GET request to BASE_URL followed by user/ and the token, then decodes the
 * response as a User.
 */
package com.caldador.eg.User

import com.norbelix.userandroid.shared.NetworkingManager.APIManager
import com.caldador.eg.ModuleConfig
import com.caldador.eg.models.User
import io.ktor.client.request.get

class UserRepositoryImpl : UserRepository {
    override suspend fun login(token: String) = APIManager.httpClient.get<User>("${ModuleConfig.BASE_URL}user/$token")
}
