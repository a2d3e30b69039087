/*
 * Contract for loading brands; it suspends, so callers need a coroutine.
 */
package com.caldador.eg.Brand

import com.caldador.eg.models.Brand

interface BrandRepository {
    suspend fun getBrands(): ArrayList<Brand>
}
