/*
 * Fetches categories and top categories from two endpoints under ModuleConfig.BASE_URL through the
 * shared APIManager client.
 */
package com.caldador.eg.Categories

import com.norbelix.userandroid.shared.NetworkingManager.APIManager
import com.caldador.eg.ModuleConfig
import com.caldador.eg.models.Category
import com.caldador.eg.models.TopCategory

import io.ktor.client.request.get

class CategoriesRepositoryImpl: CategoriesRepository {
    override suspend fun getTopCategories(): ArrayList<TopCategory> {
        // The generic get infers its list type from the declared return type.
        return APIManager.httpClient.get(ModuleConfig.BASE_URL + "category/top-categories")
    }

    override suspend fun getCategories(): ArrayList<Category> {
        return APIManager.httpClient.get(ModuleConfig.BASE_URL + "category")
    }

}
