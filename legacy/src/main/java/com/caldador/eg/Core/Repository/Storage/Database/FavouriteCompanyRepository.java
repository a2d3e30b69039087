/*
 * Stores FavouriteCompany records in the local database through the inherited mMapperInstance, to
 * which every method forwards its arguments unchanged. Lookup by id yields one record and lookup
 * by criteria an array, both through the listener. Deletion and bulk update are driven by criteria
 * objects rather than records. OldFavouriteCompanyRepository handles a separate Favourite type
 * with its own mapper.
 */
package com.caldador.eg.Core.Repository.Storage.Database;

import com.caldador.eg.Core.Entity.FavouriteCompany;
import com.caldador.eg.Core.Listener.DatabaseResponseListener;
import com.caldador.eg.Core.Mapper.Storage.Database.FavouriteCompanyMapper;
import com.caldador.eg.Core.Repository.Abstract.AbstractOrmliteDatabaseRepository;
import com.caldador.eg.Core.Utils.DatabaseDeleteCriteria;
import com.caldador.eg.Core.Utils.DatabaseQueryCriteria;
import com.caldador.eg.Core.Utils.DatabaseUpdateCriteria;

public class FavouriteCompanyRepository extends AbstractOrmliteDatabaseRepository<FavouriteCompany> {
    public FavouriteCompanyRepository(FavouriteCompanyMapper mapperInstance) {
        super(mapperInstance);
    }

    @Override
    public void findById(int nId, DatabaseResponseListener<FavouriteCompany> responseListener) {
        mMapperInstance.findById(nId, responseListener);
    }

    @Override
    public void findByCriteria(DatabaseQueryCriteria queryCriteria, DatabaseResponseListener<FavouriteCompany[]> responseListener) {
        mMapperInstance.findByCriteria(queryCriteria, responseListener);
    }

    @Override
    public void insert(FavouriteCompany object, DatabaseResponseListener<FavouriteCompany> responseListener) {
        mMapperInstance.insert(object, responseListener);
    }

    @Override
    public void insertAll(FavouriteCompany[] objects, DatabaseResponseListener<FavouriteCompany[]> responseListener) {
        mMapperInstance.insertAll(objects, responseListener);
    }

    /**
     * The listener is typed for one FavouriteCompany, even though the target is chosen by criteria
     * rather than by a record.
     */
    @Override
    public void delete(DatabaseDeleteCriteria deleteCriteria, DatabaseResponseListener<FavouriteCompany> responseListener) {
        mMapperInstance.delete(deleteCriteria, responseListener);
    }

    /**
     * This is overloaded with the criteria-based update below. Java picks one by the static type
     * of the first argument, so a null literal there is ambiguous and the compiler rejects it.
     */
    @Override
    public void update(FavouriteCompany object, DatabaseResponseListener<FavouriteCompany> responseListener) {
        mMapperInstance.update(object, responseListener);
    }

    @Override
    public void update(DatabaseUpdateCriteria updateCriteria, DatabaseResponseListener<FavouriteCompany> responseListener) {
        mMapperInstance.update(updateCriteria, responseListener);
    }
}
