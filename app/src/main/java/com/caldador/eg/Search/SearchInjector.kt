/*
 * Builds a SearchViewModel that is wired to a new SearchRepositoryImpl and an optional
 * DataObserver.
 */
package com.caldador.eg.Search

import com.caldador.eg.DataObserver

class SearchInjector {

    private fun provideSearchRepository(): SearchRepository {
        return SearchRepositoryImpl()
    }

    fun provideSearchViewModel(
        dataObserver: DataObserver? = null
    ): SearchViewModel {
        // Every view model requested gets its own new repository.
        return SearchViewModel().apply {
            repository = provideSearchRepository()
            this.dataObserver = dataObserver
        }
    }
}
