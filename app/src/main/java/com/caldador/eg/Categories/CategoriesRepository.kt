/*
 * Suspending contract for fetching all categories and the top categories, each as a list.
 */
package com.caldador.eg.Categories

import com.caldador.eg.models.Category
import com.caldador.eg.models.TopCategory

interface CategoriesRepository {
    suspend fun getCategories(): ArrayList<Category>
    suspend fun getTopCategories(): ArrayList<TopCategory>
}
