/*
 * Specialises the ORMLite-backed mapper base for CacheLocationAutoSuggestRecord: it adds no
 * behaviour of its own, passing the connection source to the base constructor and reporting
 * CacheLocationAutoSuggestRecord.class from the type hook.
 */
package com.caldador.eg.Core.Mapper.Storage.Database;

import com.j256.ormlite.support.ConnectionSource;
import com.caldador.eg.Core.Entity.CacheLocationAutoSuggestRecord;
import com.caldador.eg.Core.Mapper.Abstract.AbstractOrmliteDatabaseMapper;

public class LocationAutoSuggestCacheMapper extends AbstractOrmliteDatabaseMapper<CacheLocationAutoSuggestRecord> {

    public LocationAutoSuggestCacheMapper(ConnectionSource connectionSource) {
        super(connectionSource);
    }

    @Override
    protected Class<CacheLocationAutoSuggestRecord> getDataAccessObjectType() {
        return CacheLocationAutoSuggestRecord.class;
    }
}
