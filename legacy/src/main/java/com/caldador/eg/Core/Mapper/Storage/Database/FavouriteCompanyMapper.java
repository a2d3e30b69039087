/*
 * Specialises the ORMLite-backed mapper base for FavouriteCompany: the connection source passes
 * unchanged to the base constructor, and the overridden hook reports FavouriteCompany.class as the
 * entity type.
 */
package com.caldador.eg.Core.Mapper.Storage.Database;

import com.j256.ormlite.support.ConnectionSource;
import com.caldador.eg.Core.Entity.FavouriteCompany;
import com.caldador.eg.Core.Mapper.Abstract.AbstractOrmliteDatabaseMapper;

public class FavouriteCompanyMapper extends AbstractOrmliteDatabaseMapper<FavouriteCompany> {

    public FavouriteCompanyMapper(ConnectionSource connectionSource) {
        super(connectionSource);
    }

    @Override
    protected Class<FavouriteCompany> getDataAccessObjectType() {
        return FavouriteCompany.class;
    }
}
