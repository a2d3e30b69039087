/*
 * Builds a CategoriesViewModel with a new CategoriesRepositoryImpl and an optional observer,
 * setting the lateinit repository before any fetch runs.
 */
package com.caldador.eg.Categories

import com.caldador.eg.DataObserver

class CategoriesInjector {

    private fun provideCategoriesRepository(): CategoriesRepository {
        return CategoriesRepositoryImpl()
    }

     fun provideCategoriesViewModel(dataObserver: DataObserver? = null): CategoriesViewModel {
        return CategoriesViewModel().apply {
            this.repository = provideCategoriesRepository()
            // A null argument keeps the default null observer.
            dataObserver?.let {
                this.dataObserver = it
            }
        }
    }
}
