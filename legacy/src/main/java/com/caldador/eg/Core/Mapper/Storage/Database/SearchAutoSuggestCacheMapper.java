/*
 * Specialises the ORMLite-backed mapper base for CacheSearchAutoSuggestRecord: the constructor
 * forwards the connection source to the base, and the type hook returns
 * CacheSearchAutoSuggestRecord.class as the entity type.
 */
package com.caldador.eg.Core.Mapper.Storage.Database;

import com.j256.ormlite.support.ConnectionSource;
import com.caldador.eg.Core.Entity.CacheSearchAutoSuggestRecord;
import com.caldador.eg.Core.Mapper.Abstract.AbstractOrmliteDatabaseMapper;

public class SearchAutoSuggestCacheMapper extends AbstractOrmliteDatabaseMapper<CacheSearchAutoSuggestRecord> {

    public SearchAutoSuggestCacheMapper(ConnectionSource connectionSource) {
        super(connectionSource);
    }

    @Override
    protected Class<CacheSearchAutoSuggestRecord> getDataAccessObjectType() {
        return CacheSearchAutoSuggestRecord.class;
    }
}
