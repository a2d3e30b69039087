/*
 * Reads favourites from a separate older database after checking that it exists, and can delete
 * that database. Both operations cast the inherited repository to OldFavouriteCompanyRepository.
 */
package com.caldador.eg.Core.Service.Storage.Database;

import com.caldador.eg.Core.Listener.DatabaseResponseListener;
import com.caldador.eg.Core.Repository.Storage.Database.OldFavouriteCompanyRepository;
import com.caldador.eg.Core.Service.Abstract.AbstractOrmliteDatabaseService;
import com.caldador.eg.Database.Favourite;

public class OldFavouriteCompanyService extends AbstractOrmliteDatabaseService {

    public OldFavouriteCompanyService(OldFavouriteCompanyRepository repository) {
        super(repository);
    }

    public void getAllOldFavouriteCompanies(DatabaseResponseListener<Favourite[]> listener) {
        // When the database is absent, the repository is not queried and the listener receives
        // onFailure with a plain Exception instead.
        if (checkDatabaseExistence()) {
            mRepositoryInstance.findByCriteria(null, listener);
        } else
            listener.onFailure(new Exception("Database does not exist"));
    }

    public boolean checkDatabaseExistence() {
        return ((OldFavouriteCompanyRepository) mRepositoryInstance).checkDatabaseExistence();
    }

    public boolean deleteDatabase() {
        return ((OldFavouriteCompanyRepository) mRepositoryInstance).deleteDatabase();
    }
}
