/*
 * Fetches brands with a Ktor GET to the module's base URL plus "brand" and returns the decoded
 * list.
 */
package com.caldador.eg.Brand

import com.norbelix.userandroid.shared.NetworkingManager.APIManager
import com.caldador.eg.ModuleConfig
import com.caldador.eg.models.Brand

import io.ktor.client.request.get

class BrandRepositoryImpl: BrandRepository {
    override suspend fun getBrands(): ArrayList<Brand> {
        // Network or decoding failures surface as exceptions to the caller.
        return APIManager.httpClient.get(ModuleConfig.BASE_URL + "brand")
    }
}
