/*
 * Stores favourite companies through the inherited repository: it lists them, adds one, and
 * fetches or removes one by companyID. Every result goes asynchronously to the given listener.
 */
package com.caldador.eg.Core.Service.Storage.Database;

import com.caldador.eg.Core.Entity.FavouriteCompany;
import com.caldador.eg.Core.Listener.DatabaseResponseListener;
import com.caldador.eg.Core.Repository.Storage.Database.FavouriteCompanyRepository;
import com.caldador.eg.Core.Service.Abstract.AbstractOrmliteDatabaseService;
import com.caldador.eg.Core.Utils.DatabaseDeleteCriteria;
import com.caldador.eg.Core.Utils.DatabaseWhere;

public class FavouriteCompanyService extends AbstractOrmliteDatabaseService {


    public FavouriteCompanyService(FavouriteCompanyRepository repository) {
        super(repository);
    }

    public void getAllFavouriteCompanies(DatabaseResponseListener<FavouriteCompany[]> listener) {
        mRepositoryInstance.findByCriteria(null, listener);
    }

    public void addToFavourites(FavouriteCompany company, DatabaseResponseListener<FavouriteCompany> listener) {
        mRepositoryInstance.insert(company, listener);
    }

    public void getCompany(int companyID, DatabaseResponseListener<FavouriteCompany> listener) {
        // Looks up through findById with the int id, while removeCompany builds a delete on the
        // "id" column instead.
        mRepositoryInstance.findById(companyID, listener);
    }

    public void removeCompany(int companyID, DatabaseResponseListener<FavouriteCompany> listener) {
        DatabaseDeleteCriteria deleteCriteria = new DatabaseDeleteCriteria();
        // The id is sent as its decimal text, so companyID 15 becomes "15". An id with no matching
        // row still goes to the repository unchecked.
        deleteCriteria.where("id", DatabaseWhere.Operation.EQ, String.valueOf(companyID));
        mRepositoryInstance.delete(deleteCriteria, listener);
    }

}
