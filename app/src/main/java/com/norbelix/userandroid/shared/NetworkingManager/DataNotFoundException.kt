/*
 * A distinct ResponseException subtype so callers can catch this case separately.
 */
package com.norbelix.userandroid.shared.NetworkingManager

import io.ktor.client.features.ResponseException
import io.ktor.client.statement.HttpResponse

class DataNotFoundException(response: HttpResponse) : ResponseException(response) {}
