/*
 * Wraps one auto-complete repository with a bulk insert, a bulk delete, a full fetch and a capped
 * keyword search. Each method passes its listener straight through to the inherited
 * mRepositoryInstance.
 */
package com.caldador.eg.Core.Service.Storage.Database;

import com.caldador.eg.Core.Entity.AutoCompleteRecord;
import com.caldador.eg.Core.Listener.DatabaseResponseListener;
import com.caldador.eg.Core.Repository.Storage.Database.DatabaseAutoCompleteRepository;
import com.caldador.eg.Core.Service.Abstract.AbstractOrmliteDatabaseService;
import com.caldador.eg.Core.Utils.DatabaseQueryCriteria;
import com.caldador.eg.Core.Utils.DatabaseWhere;

public class DatabaseAutoCompleteService extends AbstractOrmliteDatabaseService {

    public DatabaseAutoCompleteService(DatabaseAutoCompleteRepository repository) {
        super(repository);
    }

    public void addAutoCompleteRecords(AutoCompleteRecord[] dataArray, DatabaseResponseListener<AutoCompleteRecord[]> listener) {
        mRepositoryInstance.insertAll(dataArray, listener);
    }

    public void deleteAllAutoCompleteRecords(DatabaseResponseListener<AutoCompleteRecord> listener) {
        // Passes null delete criteria, with no where clause built.
        mRepositoryInstance.delete(null, listener);
    }

    public void getAllAutoComplete(DatabaseResponseListener<AutoCompleteRecord[]> listener) {
        mRepositoryInstance.findByCriteria(null, listener);
    }

    public void getAutoCompleteForAKeyWord(String type, DatabaseResponseListener<AutoCompleteRecord[]> listener) {
        DatabaseQueryCriteria criteria = new DatabaseQueryCriteria();
        // The argument is matched against the name column as a substring, so "pi" becomes "%pi%",
        // and limit(10L) caps the reply at ten records.
        criteria.where("name", DatabaseWhere.Operation.LIKE, "%" + type + "%").limit(10L);
        mRepositoryInstance.findByCriteria(criteria, listener);
    }


}
