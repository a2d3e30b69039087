package com.caldador.eg.Core.Entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.caldador.eg.Core.Entity.Interface.DatabaseEntity;

/**
 * A company the user keeps as a favourite: Company's columns plus the logo, the location (a
 * LatLng row created with it) and the first category's name.
 */
@DatabaseTable(tableName = "FavouriteCompany")
public class FavouriteCompany extends Company implements DatabaseEntity {

    @DatabaseField(columnName = "logo")
    private String mLogo;

    @DatabaseField(columnName = "locationId", foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    private LatLng mLocation;

    @DatabaseField(columnName = "categoryName")
    private String mCategoryName;

    public FavouriteCompany() {
    }

    public String getLogo() {
        return mLogo;
    }

    public void setLogo(String logo) {
        mLogo = logo;
    }

    public LatLng getLocation() {
        return mLocation;
    }

    public void setLocation(LatLng location) {
        mLocation = location;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public void setCategoryName(String categoryName) {
        mCategoryName = categoryName;
    }
}
