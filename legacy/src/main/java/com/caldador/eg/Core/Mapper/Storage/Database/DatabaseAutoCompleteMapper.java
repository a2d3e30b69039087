/*
 * Specialises the ORMLite-backed mapper base for AutoCompleteRecord: the connection source goes
 * straight to the base constructor, and the overridden hook reports AutoCompleteRecord.class as
 * the entity type.
 */
package com.caldador.eg.Core.Mapper.Storage.Database;

import com.j256.ormlite.support.ConnectionSource;
import com.caldador.eg.Core.Entity.AutoCompleteRecord;
import com.caldador.eg.Core.Mapper.Abstract.AbstractOrmliteDatabaseMapper;

public class DatabaseAutoCompleteMapper extends AbstractOrmliteDatabaseMapper<AutoCompleteRecord> {

    public DatabaseAutoCompleteMapper(ConnectionSource connectionSource) {
        super(connectionSource);
    }

    @Override
    protected Class<AutoCompleteRecord> getDataAccessObjectType() {
        return AutoCompleteRecord.class;
    }
}
