/*
 * Top-level Gson target for a profile response, pairing the returned companies with an optional
 * ads block. The ad getters reach into ProfileResultAdsContainer and fall back to empty arrays
 * when the ads block is absent, so callers get non-null arrays at every level.
 */
package com.caldador.eg.Core.Entity;

import com.google.gson.annotations.SerializedName;
import com.caldador.eg.Core.Entity.Abstract.AbstractEntity;

public class ProfileResultContainer extends AbstractEntity {

    @SerializedName("companies")
    private ProfileCompany[] mCompanies;
    @SerializedName("ads")
    private ProfileResultAdsContainer mAds;



    public ProfileCompany[] getCompanies() {
        return mCompanies == null ? new ProfileCompany[0] : mCompanies;
    }

    public void setCompanies(ProfileCompany[] companies) {
        this.mCompanies = companies;
    }

    public ProfileResultAdsContainer getAds() {
        return mAds;
    }

    public void setAds(ProfileResultAdsContainer ads) {
        this.mAds = ads;
    }

    public AlsoRecommendedCompany[] getRecommendedCompanies() {
        // Null-safe at two levels: a missing ads block gives an empty array here, and a missing
        // list inside it gives an empty array in the container's getter.
        return mAds == null ? new AlsoRecommendedCompany[0] : mAds.getRecommendedCompanies();
    }

    public TakeOverAdCompany[] getTakeOvers() {
        return mAds == null ? new TakeOverAdCompany[0] : mAds.getTakeOvers();
    }

    /**
     * Returns the first take-over ad, or null when there is none. The array from getTakeOvers is
     * never null, so only its length needs checking.
     */
    public TakeOverAdCompany getFirstTakeOver() {
        TakeOverAdCompany[] takeOverAdCompanies = getTakeOvers();

        return takeOverAdCompanies.length == 0 ?
                null : takeOverAdCompanies[0];
    }

}
