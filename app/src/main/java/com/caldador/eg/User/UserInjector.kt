package com.caldador.eg.User

import com.caldador.eg.DataObserver

class UserInjector {
    /**
     * Provides Repositories here
     */
    private fun provideUserRepository(): UserRepository = UserRepositoryImpl()

    /**
     * Provides ViewModel here
     * Can pass an DataObserver
     */
    fun provideUserViewModel(dataObserver: DataObserver? = null) =
        UserViewModel().apply {
            // Each call builds a new view model with its own repository; dataObserver may stay
            // null.
            repository = provideUserRepository()
            this.dataObserver = dataObserver
        }
}
