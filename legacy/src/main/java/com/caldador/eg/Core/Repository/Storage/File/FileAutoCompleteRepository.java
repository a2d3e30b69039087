/*
 * Loads every stored auto-complete record by asking the mapper for the raw file bytes, decoding
 * them as JSON text and deserializing that into an AutoCompleteRecord array through the Gson
 * service. The outcome reaches the caller's listener asynchronously through onSuccess or
 * onFailure.
 */
package com.caldador.eg.Core.Repository.Storage.File;

import com.google.gson.JsonSyntaxException;
import com.caldador.eg.Core.Entity.AutoCompleteRecord;
import com.caldador.eg.Core.Listener.FileResponseListener;
import com.caldador.eg.Core.Mapper.Storage.File.FileAutoCompleteMapper;
import com.caldador.eg.Core.Repository.Abstract.AbstractYellowFileRepository;
import com.caldador.eg.Core.Service.Network.WebService.GsonService;

public class FileAutoCompleteRepository extends AbstractYellowFileRepository<AutoCompleteRecord> {
    public FileAutoCompleteRepository(FileAutoCompleteMapper mapper, GsonService gsonService) {
        super(mapper, gsonService);
    }

    @Override
    public void readAllEntities(final FileResponseListener<AutoCompleteRecord[]> listener) {
        FileResponseListener<byte[]> byteListener = new FileResponseListener<byte[]>() {
            @Override
            public void onSuccess(byte[] bytes) {
                try {
                    // Decodes with the platform default charset, so the file's encoding must match
                    // it.
                    String jsonString = new String(bytes);
                    AutoCompleteRecord[] autoCompleteRecords = mGsonService.deSerializeJSON(jsonString, AutoCompleteRecord[].class);
                    listener.onSuccess(autoCompleteRecords);
                } catch (JsonSyntaxException exc) {
                    listener.onFailure(exc);
                }
            }

            @Override
            public void onFailure(Exception exc) {
                listener.onFailure(exc);
            }
        };
        mMapperInstance.readAllBytes(byteListener);
    }
}
