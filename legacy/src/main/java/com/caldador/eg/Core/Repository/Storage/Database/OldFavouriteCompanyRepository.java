/*
 * Forwards the seven standard database operations for Favourite records to the inherited
 * mMapperInstance unchanged, with outcomes reported through each call's listener. Two further
 * methods, checkDatabaseExistence and deleteDatabase, return a boolean directly instead of using a
 * listener, and reach the mapper through a cast to OldFavouriteCompanyMapper. The constructor
 * accepts only that mapper type, and the casts depend on it.
 */
package com.caldador.eg.Core.Repository.Storage.Database;

import com.caldador.eg.Core.Listener.DatabaseResponseListener;
import com.caldador.eg.Core.Mapper.Storage.Database.OldFavouriteCompanyMapper;
import com.caldador.eg.Core.Repository.Abstract.AbstractOrmliteDatabaseRepository;
import com.caldador.eg.Core.Utils.DatabaseDeleteCriteria;
import com.caldador.eg.Core.Utils.DatabaseQueryCriteria;
import com.caldador.eg.Core.Utils.DatabaseUpdateCriteria;
import com.caldador.eg.Database.Favourite;

/**
 * Repository for the Favourite entity from the com.caldador.eg.Database package, which is a separate
 * type from FavouriteCompany. Besides the usual forwarding, it exposes checks on that database as
 * a whole.
 */
public class OldFavouriteCompanyRepository extends AbstractOrmliteDatabaseRepository<Favourite> {
    public OldFavouriteCompanyRepository(OldFavouriteCompanyMapper mapperInstance) {
        super(mapperInstance);
    }

    @Override
    public void findById(int nId, DatabaseResponseListener<Favourite> responseListener) {
        mMapperInstance.findById(nId, responseListener);
    }

    @Override
    public void findByCriteria(DatabaseQueryCriteria queryCriteria, DatabaseResponseListener<Favourite[]> responseListener) {
        mMapperInstance.findByCriteria(queryCriteria, responseListener);
    }

    @Override
    public void insert(Favourite object, DatabaseResponseListener<Favourite> responseListener) {
        mMapperInstance.insert(object, responseListener);
    }

    @Override
    public void insertAll(Favourite[] objects, DatabaseResponseListener<Favourite[]> responseListener) {
        mMapperInstance.insertAll(objects, responseListener);
    }

    @Override
    public void delete(DatabaseDeleteCriteria deleteCriteria, DatabaseResponseListener<Favourite> responseListener) {
        mMapperInstance.delete(deleteCriteria, responseListener);
    }

    @Override
    public void update(Favourite object, DatabaseResponseListener<Favourite> responseListener) {
        mMapperInstance.update(object, responseListener);
    }


    @Override
    public void update(DatabaseUpdateCriteria updateCriteria, DatabaseResponseListener<Favourite> responseListener) {
        mMapperInstance.update(updateCriteria, responseListener);
    }

    /**
     * This method is synchronous, unlike the listener-based methods. The cast throws
     * ClassCastException if mMapperInstance holds any other mapper class.
     */
    public boolean checkDatabaseExistence(){
        return ((OldFavouriteCompanyMapper)mMapperInstance).checkDatabaseExistence();
    }

    /**
     * Returns the mapper's boolean at once. Nothing in this class stops later calls from being
     * forwarded to the same mapper afterwards.
     */
    public boolean deleteDatabase(){
        return ((OldFavouriteCompanyMapper)mMapperInstance).deleteDatabase();
    }
}
