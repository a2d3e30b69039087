/*
 * Builds a BrandViewModel wired to a new BrandRepositoryImpl and an optional observer that
 * receives its results.
 */
package com.caldador.eg.Brand

import com.caldador.eg.DataObserver

class BrandInjector {
    private fun provideBrandRepository() : BrandRepository{
        return BrandRepositoryImpl()
    }

    fun provideBrandViewModel(dataObserver: DataObserver? = null) = BrandViewModel().apply {
        this.repository = provideBrandRepository()
        this.dataObserver = dataObserver
    }
}
