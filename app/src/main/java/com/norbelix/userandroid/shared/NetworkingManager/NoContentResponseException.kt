/*
 * ResponseException subtype whose message reports the request URL and status of the response it
 * wraps.
 */
package com.norbelix.userandroid.shared.NetworkingManager

import io.ktor.client.features.ResponseException
import io.ktor.client.statement.HttpResponse

class NoContentResponseException(response: HttpResponse) : ResponseException(response) {
    override val message: String =
        "Unhandled redirect: ${response.call.request.url}. Status: ${response.status}"
}
