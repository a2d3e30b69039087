/*
 * Gives local-database access to AutoCompleteRecord, the record type the web repository fetches,
 * by forwarding each call unchanged to the inherited mMapperInstance. Queries, deletes and bulk
 * updates are described by criteria objects, while single-record insert and update take the record
 * itself. Every method returns void, so outcomes arrive only through the DatabaseResponseListener
 * given to each call.
 */
package com.caldador.eg.Core.Repository.Storage.Database;

import com.caldador.eg.Core.Entity.AutoCompleteRecord;
import com.caldador.eg.Core.Listener.DatabaseResponseListener;
import com.caldador.eg.Core.Mapper.Storage.Database.DatabaseAutoCompleteMapper;
import com.caldador.eg.Core.Repository.Abstract.AbstractOrmliteDatabaseRepository;
import com.caldador.eg.Core.Utils.DatabaseDeleteCriteria;
import com.caldador.eg.Core.Utils.DatabaseQueryCriteria;
import com.caldador.eg.Core.Utils.DatabaseUpdateCriteria;

public class DatabaseAutoCompleteRepository extends AbstractOrmliteDatabaseRepository<AutoCompleteRecord> {
	public DatabaseAutoCompleteRepository(DatabaseAutoCompleteMapper mapperInstance) {
		super(mapperInstance);
	}

	@Override
    public void findById(int nId, DatabaseResponseListener<AutoCompleteRecord> responseListener) {
        mMapperInstance.findById(nId, responseListener);
    }

    @Override
    public void findByCriteria(DatabaseQueryCriteria queryCriteria, DatabaseResponseListener<AutoCompleteRecord[]> responseListener) {
        mMapperInstance.findByCriteria(queryCriteria, responseListener);
    }

    @Override
    public void insert(AutoCompleteRecord object, DatabaseResponseListener<AutoCompleteRecord> responseListener) {
        mMapperInstance.insert(object, responseListener);
    }

    /**
     * Hands the whole array to the mapper in one call, and the listener is typed for an array of
     * records.
     */
    @Override
    public void insertAll(AutoCompleteRecord[] objects, DatabaseResponseListener<AutoCompleteRecord[]> responseListener) {
        mMapperInstance.insertAll(objects, responseListener);
    }

    @Override
    public void delete(DatabaseDeleteCriteria deleteCriteria, DatabaseResponseListener<AutoCompleteRecord> responseListener) {
        mMapperInstance.delete(deleteCriteria, responseListener);
    }

    /**
     * The two update overloads are chosen at compile time by argument type. A bare null first
     * argument matches both and will not compile, so cast it to pick one.
     */
    @Override
    public void update(AutoCompleteRecord object, DatabaseResponseListener<AutoCompleteRecord> responseListener) {
        mMapperInstance.update(object, responseListener);
    }

    @Override
    public void update(DatabaseUpdateCriteria updateCriteria, DatabaseResponseListener<AutoCompleteRecord> responseListener) {
        mMapperInstance.update(updateCriteria, responseListener);
    }
}
