package com.norbelix.userandroid.shared.NetworkingManager

import com.caldador.eg.Constants
import com.caldador.eg.models.CustomServerError
import io.ktor.client.HttpClient
import io.ktor.client.call.save
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.features.HttpResponseValidator
import io.ktor.client.features.defaultRequest
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readText
import io.ktor.utils.io.readRemaining
import kotlinx.serialization.json.Json

/**
 * The one HTTP client of the repositories: JSON both ways, the stored token and language sent as
 * headers, and 401 / 404 / 204 answers thrown as the exceptions the view models catch.
 */
object APIManager {
    private val json = Json { ignoreUnknownKeys = true }

    val httpClient = HttpClient(OkHttp) {
        // The statuses below are mapped here; others reach the caller when their body fails to parse.
        expectSuccess = false
        install(JsonFeature) { serializer = KotlinxSerializer(json) }
        HttpResponseValidator {
            validateResponse { response ->
                when (response.status) {
                    HttpStatusCode.Unauthorized -> throw NotAuthorizedException(response)
                    // The body is kept so that getError can still read it.
                    HttpStatusCode.NotFound -> throw DataNotFoundException(response.call.save().response)
                    HttpStatusCode.NoContent -> throw NoContentResponseException(response)
                }
            }
        }
        defaultRequest {
            contentType(ContentType.Application.Json)
            val localStorageManager = NetworkingInjector().provideLocalStorageManager()
            localStorageManager.authToken?.let { header(Constants.HeaderKeys.AUTHORIZATION, it) }
            localStorageManager.language?.let { header(Constants.HeaderKeys.LANGUAGE, it) }
        }
    }

    /** Reads the {message, title} error body; an unreadable one gives an empty error. */
    suspend fun getError(content: ByteReadChannel?): CustomServerError = runCatching {
        json.decodeFromString(CustomServerError.serializer(), content!!.readRemaining().readText())
    }.getOrDefault(CustomServerError())
}
