/*
 * Builds a CompanyViewModel that is wired to a new CompanyRepositoryImpl and an optional
 * DataObserver, both assigned after construction.
 */
package com.caldador.eg.Company

import com.caldador.eg.DataObserver

class CompanyInjector {

    private fun provideCompanyRepository(): CompanyRepository {
        return CompanyRepositoryImpl()
    }

    fun provideCompanyViewModel(
        dataObserver: DataObserver? = null
    ): CompanyViewModel {
        // Every call creates a new repository instance.
        return CompanyViewModel().apply {
            repository = provideCompanyRepository()
            this.dataObserver = dataObserver
        }
    }
}
