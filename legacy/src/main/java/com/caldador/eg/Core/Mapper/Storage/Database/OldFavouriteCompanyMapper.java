/*
 * Maps Favourite rows through the shared ORMLite base class and also keeps an Android Context,
 * which it needs to resolve a database file by name so callers can check that the file exists or
 * remove it.
 */
package com.caldador.eg.Core.Mapper.Storage.Database;

import android.content.Context;

import com.j256.ormlite.support.ConnectionSource;
import com.caldador.eg.Core.Mapper.Abstract.AbstractOrmliteDatabaseMapper;
import com.caldador.eg.Database.Favourite;

import java.io.File;

public class OldFavouriteCompanyMapper extends AbstractOrmliteDatabaseMapper<Favourite> {

    protected Context mContext;

    public OldFavouriteCompanyMapper(Context context, ConnectionSource connectionSource) {
        super(connectionSource);
        mContext = context;
    }

    @Override
    protected Class<Favourite> getDataAccessObjectType() {
        return Favourite.class;
    }

    public boolean checkDatabaseExistence() {
        File database = mContext.getDatabasePath("dalili");
        return database.exists();
    }

    /**
     * Removes only the single file that getDatabasePath resolves for this name and returns
     * File.delete's result, which is false when nothing was deleted, for example when the file is
     * already absent.
     */
    public boolean deleteDatabase() {
        File database = mContext.getDatabasePath("dalili");
        return database.delete();
    }


}
