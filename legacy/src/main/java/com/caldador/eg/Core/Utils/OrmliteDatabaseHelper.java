/*
 * Opens the app's SQLite database through ORMLite and builds its tables. On first creation it also
 * copies favourites from an older database and auto-complete records from a file into the new
 * tables. onCreate creates the base tables, runs the version 3 step, and then asks the two
 * migration services for their data through callbacks that insert the results. onUpgrade applies
 * the version 2 and version 3 steps in order for older databases. Version 3 adds two tables from
 * the cache record classes, plus triggers on SearchCache and LocationCache that keep each to ten
 * rows. Caught exceptions are logged through the logger service and are not rethrown.
 */
package com.caldador.eg.Core.Utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTable;
import com.j256.ormlite.table.TableUtils;
import com.caldador.eg.Core.Entity.AutoCompleteRecord;
import com.caldador.eg.Core.Entity.CacheLocationAutoSuggestRecord;
import com.caldador.eg.Core.Entity.CacheSearchAutoSuggestRecord;
import com.caldador.eg.Core.Entity.ExceptionLog;
import com.caldador.eg.Core.Entity.FavouriteCompany;
import com.caldador.eg.Core.Listener.DatabaseResponseListener;
import com.caldador.eg.Core.Listener.FileResponseListener;
import com.caldador.eg.Core.Service.Logger.LoggerService;
import com.caldador.eg.Core.Service.Storage.Database.OldFavouriteCompanyService;
import com.caldador.eg.Core.Service.Storage.File.FileAutoCompleteService;
import com.caldador.eg.Database.Favourite;
import com.caldador.eg.Domain.Entity.Address;
import com.caldador.eg.Domain.Entity.Category;
import com.caldador.eg.Domain.Entity.Company;
import com.caldador.eg.Domain.Entity.LatLng;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Single app-wide helper for the "com.caldador.eg" database at schema version 3. It also migrates
 * the old favourites database and the auto-complete file on first creation.
 */
public class OrmliteDatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Row caps for the two triggers: an insert that brings a table to 11 rows makes COUNT(*) 11 >
     * 10, so the row with the smallest id is deleted, leaving 10.
     */
    private static final int LOCATION_RECORD_LIMIT = 10;
    private static final int SEARCH_RECORD_LIMIT = 10;
    /**
     * Names given to the row-cap triggers that upgradeToVersion3 creates.
     */
    private static final String TRIGGER_UPDATE_SEARCH_AUTO_SUGGEST = "update_search";
    private static final String TRIGGER_UPDATE_LOCATION_AUTO_SUGGEST = "update_location";

    // Database Helper Object.
    private static OrmliteDatabaseHelper mSingletonInstance = null;

    /**
     * Older favourites store: onCreate reads it, and insertOldFavouriteArray deletes its database
     * once every insert has succeeded.
     */
    private OldFavouriteCompanyService mOldFavouriteService;

    /**
     * Supplies the auto-complete records read from a file, copied once in onCreate.
     */
    private FileAutoCompleteService mFileAutoCompleteService;

    /**
     * Receives every exception caught in this class, in addition to printStackTrace.
     */
    private LoggerService mLoggerService;

    private OrmliteDatabaseHelper(Context context, OldFavouriteCompanyService oldFavouriteService,
                                  FileAutoCompleteService fileAutoCompleteService, LoggerService loggerService) {
        // Database name and schema version 3. The null is the cursor factory. When a stored
        // database has a lower version, the platform calls onUpgrade with that stored version.
        super(context, "com.caldador.eg", null, 3);
        mOldFavouriteService = oldFavouriteService;
        mLoggerService = loggerService;
        mFileAutoCompleteService = fileAutoCompleteService;
    }

    /**
     * Converts one old Favourite into a FavouriteCompany, and returns null when the favourite or
     * its company is null. Name, logo and id are copied directly. Latitude and longitude are
     * parsed from strings, and the location is set only if both parse; a value such as "abc"
     * leaves the location unset, but the company is still returned. Only the first category's name
     * is kept.
     */
    protected FavouriteCompany getFavouriteCompany(Favourite favourite) {
        FavouriteCompany company = null;

        if (favourite != null) {
            Company oldCompany = favourite.getCompany();
            if (oldCompany != null) {
                company = new FavouriteCompany();
                company.setName(oldCompany.getName());
                company.setLogo(oldCompany.getIconURL());
                company.setId(oldCompany.getId());

                LatLng oldLatLng = oldCompany.getLatlng();
                if (oldLatLng != null) {
                    com.caldador.eg.Core.Entity.LatLng latLng = new com.caldador.eg.Core.Entity.LatLng();
                    try {

                        latLng.setLatitude(Double.parseDouble(oldLatLng.getLatitude()));
                        latLng.setLongitude(Double.parseDouble(oldLatLng.getLongitude()));

                        company.setLocation(latLng);

                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                        mLoggerService.logException(new ExceptionLog(nfe));
                        // Not critical for adding to the database.
                    }
                }

                Address oldAddress = oldCompany.getAddress();
                if (oldAddress != null) {
                    com.caldador.eg.Core.Entity.Address address = new com.caldador.eg.Core.Entity.Address();
                    address.setBuildingAndStreetNumber(oldAddress.getStreet());
                    address.setLandMark(oldAddress.getLandMark());
                    address.setFullAddress(oldAddress.getShortAddress());

                    company.setAddress(address);
                }

                ArrayList<Category> oldCategories = oldCompany.getCategories();
                // Checking the size before get(0) keeps an empty list from throwing
                // IndexOutOfBoundsException.
                if (oldCategories != null && oldCategories.size() != 0 && oldCategories.get(0) != null) {
                    company.setCategoryName(oldCategories.get(0).getName());
                }
            }
        }

        return company;
    }

    /**
     * Inserts each converted favourite through the FavouriteCompany DAO. A failed insert is logged
     * and the loop moves on to the rest, but the failure clears canDeleteDatabase, so the old
     * store is kept. If getDao itself throws, nothing is inserted and nothing is deleted.
     */
    protected void insertOldFavouriteArray(Favourite[] favourites) {
        try {
            boolean canDeleteDatabase = true;
            Dao<FavouriteCompany, Integer> favouriteCompanies = getDao(FavouriteCompany.class);

            for (Favourite oldFavourite : favourites) {
                try {
                    // Convert favourite to favourite Company.
                    FavouriteCompany favouriteCompany = getFavouriteCompany(oldFavourite);
                    // Add To the Database.
                    favouriteCompanies.create(favouriteCompany);
                } catch (SQLException sqlEx) {
                    sqlEx.printStackTrace();
                    mLoggerService.logException(new ExceptionLog(sqlEx));
                    canDeleteDatabase = false;
                }
            }

            // Only drop the old database once every favourite has been migrated.
            if(canDeleteDatabase) {
                mOldFavouriteService.deleteDatabase();
            }
        } catch (SQLException sqlEx) {
            sqlEx.printStackTrace();
            mLoggerService.logException(new ExceptionLog(sqlEx));
        }
    }

    /**
     * Copies each file record into the AutoCompleteRecord table. A row that fails is logged and
     * skipped, and if getDao throws, no rows are copied.
     */
    protected void insertFileAutoCompleteRecords(AutoCompleteRecord[] autoCompleteRecords) {
        try {
            Dao<AutoCompleteRecord, Integer> recordDao = getDao(AutoCompleteRecord.class);

            for (AutoCompleteRecord record : autoCompleteRecords) {
                try {
                    recordDao.create(record);
                }catch(SQLException sqlEx) {
                    mLoggerService.logException(new ExceptionLog(sqlEx));
                    // This is not critical. If we have problem in one auto complete record, we will keep going on for the rest.
                    sqlEx.printStackTrace();
                }
            }
        } catch (SQLException sqlEx) {
            sqlEx.printStackTrace();
            mLoggerService.logException(new ExceptionLog(sqlEx));
        }
    }

    /**
     * Runs when the database is first created. If any createTable call throws, the method returns
     * at once, which skips the version 3 tables and both data migrations.
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource cs) {
        try {
            // NOTE: Order of creation of the tables matter here.

            TableUtils.createTable(cs, com.caldador.eg.Core.Entity.LatLng.class);
            TableUtils.createTable(cs, com.caldador.eg.Core.Entity.Address.class);
            TableUtils.createTable(cs, com.caldador.eg.Core.Entity.FavouriteCompany.class);
            TableUtils.createTable(cs, AutoCompleteRecord.class);


        } catch (SQLException sqlex) {
            mLoggerService.logException(new ExceptionLog(sqlex));
            sqlex.printStackTrace();
            return;
        }

        // Upgrade to version 3 database schema changes.
        upgradeToVersion3(db);

        // A new database also needs the version 3 tables, because the platform does not call
        // onUpgrade when it creates a database. Old favourites are requested only when the older
        // database exists.
        if (mOldFavouriteService.checkDatabaseExistence()) {
            // The success path hands the array to insertOldFavouriteArray. The failure path only
            // logs, so the old database stays in place.
            DatabaseResponseListener<Favourite[]> listener = new DatabaseResponseListener<Favourite[]>() {
                @Override
                public void onSuccess(Favourite[] favourites) {
                    insertOldFavouriteArray(favourites);
                }

                @Override
                public void onFailure(Exception ex) {
                    mLoggerService.logException(new ExceptionLog(ex));
                    ex.printStackTrace();
                }
            };

            mOldFavouriteService.getAllOldFavouriteCompanies(listener);
        }

        // Auto-complete records are requested on every creation, with no existence check. The
        // listener passes them to insertFileAutoCompleteRecords, and failures are only logged.
        FileResponseListener<AutoCompleteRecord[]> fileAutoCompleteListener =
                new FileResponseListener<AutoCompleteRecord[]>() {
                    @Override
                    public void onSuccess(AutoCompleteRecord[] records) {
                        insertFileAutoCompleteRecords(records);
                    }

                    @Override
                    public void onFailure(Exception ex) {
                        mLoggerService.logException(new ExceptionLog(ex));
                        ex.printStackTrace();
                    }
                };
        mFileAutoCompleteService.getAllAutoCompleteRecords(fileAutoCompleteListener);
    }

    /**
     * Applies each missing step in order. A version 1 database gets the new column and then the
     * version 3 tables and triggers, while a version 2 database gets only the version 3 step.
     * newVersion is not read.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource cs, int oldVersion, int newVersion) {

        if (oldVersion < 2) {
            upgradeToVersion2();
        }

        if (oldVersion < 3) {
            upgradeToVersion3(db);
        }
    }

    /**
     * Adds an isRideProvider BOOLEAN column to the FavouriteCompany table, and existing rows take
     * 0 from the DEFAULT. The table name comes from FavouriteCompany's DatabaseTable annotation,
     * so that class must carry the annotation.
     */
    protected void upgradeToVersion2() {

        try {

            Dao<FavouriteCompany, Integer> favouriteCompanies = getDao(FavouriteCompany.class);

            String tableName = FavouriteCompany.class.getAnnotation(DatabaseTable.class).tableName();
            String colName = "isRideProvider";

            favouriteCompanies.executeRaw("ALTER TABLE '" + tableName
                    + "' ADD COLUMN " + colName + " BOOLEAN DEFAULT 0;");


        } catch (SQLException sqlEx) {
            mLoggerService.logException(new ExceptionLog(sqlEx));
            sqlEx.printStackTrace();
        }
    }

    /**
     * Creates the two cache record tables through the helper's connectionSource, then adds a
     * row-cap trigger keyed on id to SearchCache and to LocationCache. An SQLException from
     * creating a table is logged and skips the steps after it.
     */
    protected void upgradeToVersion3(SQLiteDatabase db) {
        try {
            TableUtils.createTable(connectionSource, CacheLocationAutoSuggestRecord.class);

            TableUtils.createTable(connectionSource,
                    CacheSearchAutoSuggestRecord.class);

            createRecordLimitTrigger(TRIGGER_UPDATE_SEARCH_AUTO_SUGGEST,
                    "SearchCache",
                    "id", SEARCH_RECORD_LIMIT, db);

            createRecordLimitTrigger(TRIGGER_UPDATE_LOCATION_AUTO_SUGGEST,
                    "LocationCache",
                    "id", LOCATION_RECORD_LIMIT, db);

        } catch (SQLException sqlEx) {
            mLoggerService.logException(new ExceptionLog(sqlEx));
            sqlEx.printStackTrace();
        }
    }

    /**
     * Builds a trigger that runs after each insert into tableName. Whenever the row count exceeds
     * recordLimit, it deletes the single row with the smallest id. With recordLimit 10 and ids 1
     * to 11 present after an insert, the count 11 exceeds 10 and row 1 is removed. The names are
     * concatenated into the SQL exactly as given.
     */
    protected void createRecordLimitTrigger(String triggerName,
                                            String tableName, String idColumnName, int recordLimit,
                                            SQLiteDatabase db) {
        String sql = "CREATE TRIGGER " + triggerName + " AFTER INSERT "
                + "ON " + tableName + " "
                + "WHEN (SELECT COUNT(*) FROM " + tableName + ") > "
                + recordLimit + " "
                + "BEGIN "
                + "DELETE FROM " + tableName + " "
                + "WHERE " + idColumnName + " = "
                + "(SELECT MIN (" + idColumnName + ") FROM " + tableName + "); "
                + "END;";
        db.execSQL(sql);
    }

    /**
     * Foreign key enforcement in SQLite is off by default and set per connection, so it is
     * switched on each time a writable connection opens. Read-only connections are skipped.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

        if (!db.isReadOnly()) {
            // Enable foreign key constraints by execute raw SQL query
            db.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    /**
     * Returns the one shared helper and creates it on the first call. Later calls return the same
     * object and do not use their arguments.
     */
    public static OrmliteDatabaseHelper getInstance(Context context, OldFavouriteCompanyService oldFavouriteService,
                                                    FileAutoCompleteService fileAutoCompleteService, LoggerService loggerService) {
        if (mSingletonInstance == null) {
            mSingletonInstance = new OrmliteDatabaseHelper(context, oldFavouriteService, fileAutoCompleteService, loggerService);
        }

        return mSingletonInstance;
    }
}
