/*
 * Reads every auto-complete record from a file-backed repository by handing the listener to
 * readAllEntities on the inherited repository instance, so results arrive through a
 * FileResponseListener rather than a database listener.
 */
package com.caldador.eg.Core.Service.Storage.File;

import com.caldador.eg.Core.Entity.AutoCompleteRecord;
import com.caldador.eg.Core.Listener.FileResponseListener;
import com.caldador.eg.Core.Repository.Storage.File.FileAutoCompleteRepository;
import com.caldador.eg.Core.Service.Abstract.AbstractYellowFileService;

public class FileAutoCompleteService extends AbstractYellowFileService {

    public FileAutoCompleteService(FileAutoCompleteRepository repository) {
        super(repository);
    }

    public void getAllAutoCompleteRecords(FileResponseListener<AutoCompleteRecord[]> listener) {
        mRepositoryInstance.readAllEntities(listener);
    }
}
