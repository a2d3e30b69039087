/*
 * Defines the row stored in the Favourite table: the whole company object serialized into one
 * column, its id copied into a separate integer column, and an old/new flag. OrmLite maps each
 * annotated field to the column named by the matching constant, and fills mId itself on insert.
 */
package com.caldador.eg.Database;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.caldador.eg.Core.Entity.Interface.DatabaseEntity;
import com.caldador.eg.Domain.Entity.Abstracts.Entity;
import com.caldador.eg.Domain.Entity.Company;

import java.io.Serializable;

@DatabaseTable(tableName = "Favourite")
public class Favourite extends Entity implements DatabaseEntity, Serializable {

    public static final String Favourite_ID = "ID";
    public static final String Favourite_Company = "Company";
    public static final String Favourite_Is_Old = "Is_Old";
    public static final String Favourite_Company_ID = "Company_ID";

    @DatabaseField(columnName = Favourite_ID, generatedId = true)
    private int mId;
    @DatabaseField(columnName = Favourite_Company, dataType = DataType.SERIALIZABLE)
    private Company mCompany;
    /**
     * Kept apart from the serialized company so queries can match on the id without deserializing
     * it. setCompany does not update this value, so the two must be changed together.
     */
    @DatabaseField(columnName = Favourite_Company_ID)
    private int mCompanyId;
    @DatabaseField(columnName = Favourite_Is_Old)
    private boolean mIsOld;

    /**
     * OrmLite needs this no-argument constructor to build objects when it reads rows.
     */
    public Favourite() {
    }

    /**
     * company must not be null, because its id is read here.
     */
    public Favourite(Company company, boolean isOld) {
        setCompany(company);
        setCompanyId(company.getId());
        setIsOld(isOld);
    }

    public int getId() {
        return mId;
    }

    public Company getCompany() {
        return mCompany;
    }

    public void setCompany(Company company) {
        this.mCompany = company;
    }

    public int getCompanyId() {
        return mCompanyId;
    }

    public void setCompanyId(int companyId) {
        this.mCompanyId = companyId;
    }

    public boolean isOld() {
        return mIsOld;
    }

    public void setIsOld(boolean isOld) {
        this.mIsOld = isOld;
    }
}
